/*
 * Keeps the customer's vouchers in the vouchers table of appDatabase and serves them sorted by end
 * of validity. loadVouchers refreshes them through userRepository.syncCustomer, gated by a
 * LoadingLimiter. A profile listener registered at construction invalidates that limiter. Scanning
 * adds still-valid vouchers found by dwRepository, and adding or deleting a voucher notifies
 * weakly held VoucherListeners. Every SQLException is rethrown wrapped in a RuntimeException.
 */
package at.lanmelor.bipaapp.business.repositories

import at.lanmelor.bipaapp.business.IDWRepository
import at.lanmelor.bipaapp.business.IUserRepository
import at.lanmelor.bipaapp.business.IVoucherManager
import at.lanmelor.bipaapp.business.LoadingLimiter
import at.lanmelor.bipaapp.business.exceptions.VoucherAlreadyExistsException
import at.lanmelor.bipaapp.data.IRepository
import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher

import java.sql.SQLException
import java.util.Date
import java.util.WeakHashMap

import javax.inject.Inject

import timber.log.Timber

class VoucherRepository @Inject
constructor(userRepository: IUserRepository, dwRepository: IDWRepository,
            appDatabase: IRepository) : IVoucherManager {

    /**
     * Used as a Set of weakly referenced listeners.
     */
    private val listeners: WeakHashMap<IVoucherManager.VoucherListener, Void?>

    private val voucherLoadingLimiter: LoadingLimiter

    private val userRepository: IUserRepository
    private val appDatabase: IRepository
    private val dwRepository: IDWRepository

    // Set in init and registered with userRepository; on a profile change it only invalidates the
    // limiter, so the next loadVouchers syncs again.
    private var profileListener: IUserRepository.ProfileListener? = null

    override fun getVouchers(): List<Voucher> {
            try {
                val builder = appDatabase.vouchers.queryBuilder()
                // The database ordering is refined by the in-memory sort below, which places
                // vouchers with a null validTo last. For example, dates t1 < t2 plus one undated
                // voucher give t1, t2, undated. sortWith is stable, so equal keys keep the query
                // order.
                builder.orderBy("valid_to", true)
                val result: MutableList<Voucher> = builder.query()

                //Sort by end of validity, vouchers without an end date come last
                result.sortWith(Comparator { o1, o2 ->
                    when {
                        (o1.validTo?.time ?: Long.MAX_VALUE) - (o2.validTo?.time ?: Long.MAX_VALUE) < 0 -> -1
                        (o1.validTo?.time ?: Long.MAX_VALUE) - (o2.validTo?.time ?: Long.MAX_VALUE) > 0 -> 1
                        else -> 0
                    }
                })
                return result
            } catch (e: SQLException) {
                // Wrapping in an unchecked exception lets callers skip SQLException handling.
                throw RuntimeException(e)
            }
        }

    init {
        listeners = WeakHashMap()
        voucherLoadingLimiter = LoadingLimiter()

        this.userRepository = userRepository
        this.dwRepository = dwRepository
        this.appDatabase = appDatabase

        profileListener = object : IUserRepository.ProfileListener {
            override fun onUserProfileChanged() {
                voucherLoadingLimiter.invalidateCache()
            }
        }

        // Registration happens during construction, so profile changes affect the limiter from the
        // start.
        userRepository.addProfileListener(profileListener)
    }

    override fun findVoucher(id: String): Voucher? {
        try {
            // ORMLite returns null when no row has this id.
            return appDatabase.vouchers.queryForId(id)
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }

    }

    override fun loadVouchers(forceUpdate: Boolean) {
        if (!voucherLoadingLimiter.isCacheValid || forceUpdate) {
            // Returning here skips cacheUpdated, so every later call retries until a user is
            // logged in.
            if (!userRepository.isHafiLoggedIn) {
                Timber.tag(LOG_TAG).e("Tried to load vouchers of customer, but no user-profile is currently available in local data storage.")
                return
            }
            userRepository.syncCustomer()
            // Listeners are notified only after syncCustomer returns, and only then is the limiter
            // marked updated.
            fireVouchersChanged()
            voucherLoadingLimiter.cacheUpdated()
        }
    }

    override fun markVouchersSeen() {
        try {
            val updateBuilder = appDatabase.vouchers.updateBuilder()
            // The update has no where clause, so every voucher row gets new set to false;
            // listeners are not notified.
            updateBuilder.updateColumnValue("new", false)
            updateBuilder.update()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }

    }

    override fun scanVoucher(eanCode: String): Voucher? {
        try {
            val v = dwRepository.scanVoucher(eanCode)
            if (v != null) {
                val voucher = Voucher.fromReweInfo(v, null)
                // Expired vouchers, with fewer than 0 remaining days, are returned to the caller
                // but never stored and never announced. For example, -1 days gives a returned but
                // unsaved voucher.
                if (voucher.getRemainingDays(Date()) >= 0) {
                    if (appDatabase.vouchers.queryForId(voucher.id) != null) {
                        // An id already in the table aborts the scan with
                        // VoucherAlreadyExistsException instead of saving a duplicate.
                        throw VoucherAlreadyExistsException()
                    }
                    appDatabase.vouchers.createIfNotExists(voucher)
                    fireVouchersChanged()
                }

                return voucher
            }
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }

        // Reached only when dwRepository found nothing for the code.
        return null
    }

    override fun deletePersonalVoucher(voucher: Voucher) {
        try {
            appDatabase.vouchers.deleteById(voucher.id)
            // Listeners are notified even if no row had that id.
            fireVouchersChanged()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }

    }

    @Synchronized
    override fun addVoucherListener(listener: IVoucherManager.VoucherListener) {
        // The key with a null value acts as a set entry; an entry may vanish once nothing else
        // references the listener.
        listeners[listener] = null
    }

    @Synchronized
    override fun removeVoucherListener(listener: IVoucherManager.VoucherListener) {
        listeners.remove(listener)
    }

    @Synchronized
    private fun fireVouchersChanged() {
        for (listener in listeners.keys) {
            listener.onVouchersUpdated()
        }
    }

    companion object {

        private val LOG_TAG = "VoucherRepository"
    }
}
