/*
 * Keeps the signed-in customer's local data in step with the remote account service and tells
 * registered listeners when it changes. login checks the credentials through dwRepository, stores
 * them in appSettings and calls syncCustomer. syncCustomer replaces the stored customer and pools,
 * rebuilds the vouchers and may add a migration news item; logout clears the settings and the
 * database tables again. No field holds the login state: currentUser reads the first stored
 * customer on every call, and the status properties are derived from it. linkWithJoe sets a relay
 * that migrateToJoeSuccess reports once and then resets.
 */
package at.lanmelor.bipaapp.business.repositories

import android.webkit.CookieManager

import at.lanmelor.bipaapp.business.IAppSettings
import at.lanmelor.bipaapp.business.IDWRepository
import at.lanmelor.bipaapp.business.IUserRepository
import at.lanmelor.bipaapp.business.IUserRepository.ProfileListener
import at.lanmelor.bipaapp.business.exceptions.LoginException
import at.lanmelor.bipaapp.data.IRepository
import at.lanmelor.bipaapp.data.database.persistenceentities.Customer
import at.lanmelor.bipaapp.data.database.persistenceentities.NotificationMessage
import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher
import at.lanmelor.bipaapp.data.rest.toCustomer
import at.lanmelor.bipaapp.data.rest.toPool
import at.lanmelor.bipaapp.data.rest.toRewePromotion
import at.lanmelor.bipaapp.data.rest.toVoucher
import at.lanmelor.bipaapp.data.rest.dto.DiscountDTO
import at.lanmelor.bipaapp.data.rest.dto.LoyaltyInfoDTO
import at.lanmelor.bipaapp.data.rest.dto.PromotionDTO
import at.lanmelor.bipaapp.data.rest.dto.VoucherDTO
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.Status

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Single

import java.sql.SQLException
import java.util.Date
import java.util.WeakHashMap

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import timber.log.Timber

class UserRepository @Inject constructor(
    private val dwRepository: IDWRepository,
    private val appDatabase: IRepository,
    private val appSettings: IAppSettings
) : IUserRepository {

    companion object {
        private const val LOG_TAG = "UserRepository"
    }

    /**
     * A WeakHashMap used as a weak set: the null values are never read, and registering a listener
     * does not keep it alive.
     */
    private val listeners: MutableMap<ProfileListener, Void?> = WeakHashMap()

    /**
     * Starts false and is set to true only after linkWithJoe succeeds.
     */
    private val migrateToJoeSuccessRelay = BehaviorRelay.createDefault(false)

    /**
     * When the settings flag is false, a logout is launched on GlobalScope and the flag is set
     * right away without waiting. The logout therefore happens at most once, but it may finish
     * after the constructor has returned.
     */
    init {
        if (!appSettings.upgradedToVersion333) {
            GlobalScope.launch {
                logout()
            }
            appSettings.upgradedToVersion333 = true
        }
    }

    /**
     * Reads the database on every call, so this is true after syncCustomer has stored a customer
     * and false once logout has deleted the customers.
     */
    override val isHafiLoggedIn: Boolean get() {
        return currentUser != null
    }

    override val isJoeLoggedIn: Boolean get() {
        val user = currentUser
        // With no stored user the left side is null, so the result is false.
        return user?.joeAuthenticationStatus == Customer.JoeAuthenticationStatus.AUTHENTICATED
    }

    override val isJoeLoginRequired: Boolean get() {
        val user = currentUser
        return user?.joeAuthenticationStatus == Customer.JoeAuthenticationStatus.NOT_AUTHENTICATED
    }

    override val isJoeLinkRequired: Boolean get() {
        val user = currentUser ?: return false
        // && binds tighter than ||, so this is true when the status is null, or when it is
        // NO_KNOWN_JOE_USER and the migration succeeded.
        return user.joeAuthenticationStatus == null || user.joeAuthenticationStatus == Customer.JoeAuthenticationStatus.NO_KNOWN_JOE_USER &&
                user.joeMigrationStatus == Customer.JoeMigrationStatus.SUCCESSFUL_MIGRATION
    }

    @Throws(LoginException::class)
    override fun login(email: String, password: String) {
        // Clears the previous user's settings and tables first, but keeps the remote session and
        // cookies, so old data never mixes with the new login.
        logout(false)

        val dwLoginSuccessful = dwRepository.login(email, password)
        if (!dwLoginSuccessful) {
            throw LoginException(LoginException.Reason.WRONG_USER_OR_PASSWORD, "dw interface returned false")
        }

        // Credentials are stored before the sync. If the sync throws, logout(true) wipes them
        // together with the session and cookies, and the original exception is rethrown.
        appSettings.userName = email
        appSettings.password = password
        try {
            syncCustomer()
        } catch (e: Exception) {
            logout(true)
            throw e
        }

        Timber.d("User successfully logged in.")
    }

    /**
     * With clearCookies set, this also ends the remote session and removes all WebView cookies.
     * Listeners are notified only if every database step succeeds; an SQLException is wrapped in a
     * RuntimeException, and the log line runs either way.
     */
    private fun logout(clearCookies: Boolean) {
        if (clearCookies) {
            dwRepository.logout()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
        }

        appSettings.userName = null
        appSettings.password = null
        appSettings.reweRefreshToken = null
        appSettings.reweAuthenticationToken = null

        try {
            appDatabase.pools.deleteBuilder().delete()
            appDatabase.customers.deleteBuilder().delete()
            appDatabase.vouchers.deleteBuilder().delete()

            // notification type 11 messages are kept, but hidden
            val messagesDeleteBuilder = appDatabase.notificationMessages.deleteBuilder()
            // Deletes every message except the welcome type; the next query hides those instead of
            // removing them.
            messagesDeleteBuilder.where().not().eq("notification_type", NotificationMessage.NT_WELCOME)
            messagesDeleteBuilder.delete()

            val welcomeMessages = appDatabase.notificationMessages.queryForEq("notification_type", NotificationMessage.NT_WELCOME)
            if (welcomeMessages != null) {
                for (message in welcomeMessages) {
                    message.setVisible(false)
                    appDatabase.notificationMessages.update(message)
                }
            }

            appDatabase.loyaltyCodes.deleteBuilder().delete()
            fireCurrentUserChanged()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        } finally {
            Timber.d("User logged out.")
        }
    }

    /**
     * Always clears cookies; the body does not suspend, so it runs to the end on the caller's
     * thread.
     */
    override suspend fun logout() = logout(true)

    /**
     * Blocks the calling thread until the logout has finished.
     */
    override fun logoutBlocking() = runBlocking { logout() }

    /**
     * Clears only the remote session and cookies. Settings and database stay untouched, and no
     * listener is called.
     */
    override fun clearCookiesBlocking() = runBlocking {
        dwRepository.logout()
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()
        Timber.d("Cookies cleared!")
    }

    /**
     * Only AUTHENTICATED stores anything. LOGIN and CREATE return false, and ERROR, OK or a null
     * response raise LoginException with reason UNKNOWN.
     */
    override suspend fun authenticateWithJoe(authorizationCode: String): Boolean {

        val response = dwRepository.authenticateWithJoe(authorizationCode)
        return when (response?.status) {
            Status.AUTHENTICATED -> {
                syncCustomer()
                true
            }
            Status.LOGIN,
            Status.CREATE -> {
                false
            }
            Status.ERROR,
            Status.OK,
            null -> throw LoginException(LoginException.Reason.UNKNOWN, "authenticateWithJoe returned wrong status: ${response?.status}")
        }
    }

    @Throws(java.lang.Exception::class)
    override fun syncCustomer() {
        // Blocks the calling thread for the whole sync.
        kotlinx.coroutines.runBlocking {
            // A null remote customer throws before anything local is deleted, so the stored data
            // stays as it was.
            val customerDTO = dwRepository.customer ?: throw IllegalStateException("Customer is null.")
            val customer = customerDTO.toCustomer()
            // Pools and customers are wiped before the insert, so only one customer row remains
            // for currentUser to pick.
            appDatabase.pools.deleteBuilder().delete()

            appDatabase.customers.deleteBuilder().delete()

            appDatabase.customers.createOrUpdate(customer)

            // Without loyalty info, only the customer row is written: pools stay empty and
            // vouchers are left untouched.
            customerDTO.loyalityMemberInformation?.let { loyalty ->
                when (loyalty.joeAuthenticationStatus) {
                    LoyaltyInfoDTO.JoeAuthenticationStatus.AUTHENTICATED -> {
                        // login has already set the name, so this applies when the sync comes from
                        // another path, such as authenticateWithJoe.
                        if (appSettings.userName == null) {
                            appSettings.userName = customerDTO.email //Note: fall back to the customer's e-mail as user name
                        }
                    }
                    // Throws after the customer has already been written, and listeners are not
                    // notified.
                    null -> throw IllegalStateException("JoeAuthenticationStatus is null.")
                    else -> {
                    }
                }

                // Each pool is tied to the customer's id converted to Long.
                val pools = loyalty.pools.orEmpty().map { poolDto -> poolDto.toPool(customer.customerId.toLong()) }
                pools.forEach { pool ->
                    appDatabase.pools.createOrUpdate(pool)
                }

                createVouchers(loyalty.promotions, loyalty.vouchers, loyalty.discount)

                // The news item has a fixed id and is written with createOrUpdate, so repeated
                // syncs overwrite one row instead of adding more.
                if (loyalty.joeMigrationStatus == LoyaltyInfoDTO.JoeMigrationStatus.NOT_MIGRATED) {
                    createJoeMigrationNewsStreamItem()
                }
            }
            fireCurrentUserChanged()
        }
    }

    /**
     * Collects vouchers from promotions, plain vouchers and the discount into one list, then hands
     * it to updateVouchersInDatabase. Promotion ids are sent as strings, and each returned voucher
     * is paired with its promotion by parsing its key to Long. For example, ids 5 and 7 request
     * ["5","7"]: key "7" matches promotion 7, while key "9" throws and aborts the sync before any
     * voucher is written.
     */
    private fun createVouchers(restPromotions: List<PromotionDTO>?, restVouchers: List<VoucherDTO>?, restDiscount: DiscountDTO?) {
        val updatedVouchers = ArrayList<Voucher>()
        val convertedRewePromotions = restPromotions?.map { it.toRewePromotion() }
        val legacyPromotionIds = convertedRewePromotions?.map { "${it.id}" }.orEmpty()
        if (convertedRewePromotions != null && legacyPromotionIds.isNotEmpty()) {
            val legacyVouchers = dwRepository.getVouchers(legacyPromotionIds, listOf())?.personalVouchers
            if (legacyVouchers != null) {
                val convertedReweVouchers = legacyVouchers.map { reweVoucher ->
                    val correspondingPromotion = convertedRewePromotions.find { it.id == reweVoucher.key?.toLong() }
                        ?: throw java.lang.NullPointerException("an unmatched voucher has been found ${reweVoucher.key}")
                    Voucher.fromReweInfo(reweVoucher, correspondingPromotion)
                }

                updatedVouchers.addAll(convertedReweVouchers)
            }
        }

        restVouchers?.let {
            updatedVouchers.addAll(restVouchers.map { it.toVoucher() })
        }

        // toVoucher may give null, and only a non-null result is added.
        restDiscount?.let {
            val bipaVoucher = restDiscount.toVoucher()
            if (bipaVoucher != null)
                updatedVouchers.add(bipaVoucher)
        }
        updateVouchersInDatabase(updatedVouchers)
    }

    /**
     * Adds manual vouchers to the caller's list so they survive the delete, then removes every
     * stored voucher not in the list and upserts the rest. Example: stored A (isNew false) and B,
     * update A and C: B is deleted, A keeps false and C gets true.
     */
    private fun updateVouchersInDatabase(updatedVouchers: MutableList<Voucher>) {
        try {
            val manualVouchers = appDatabase.vouchers.queryBuilder().where().eq("manual", true).query()
            updatedVouchers.addAll(manualVouchers)

            val updatedVoucherIds = updatedVouchers.map { it.id }

            val deleteVouchersBuilder = appDatabase.vouchers.deleteBuilder()
            deleteVouchersBuilder.where().notIn("id", updatedVoucherIds)
            deleteVouchersBuilder.delete()

            for (voucher in updatedVouchers) {
                val alreadyExistingVoucher = appDatabase.vouchers.queryForId(voucher.id)

                //Note: vouchers not stored before are marked as new
                voucher.isNew = alreadyExistingVoucher?.isNew ?: true

                appDatabase.vouchers.createOrUpdate(voucher)
            }

        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    private fun createJoeMigrationNewsStreamItem() {
        try {
            val joeMigrationNewsStreamItem = NotificationMessage()
            joeMigrationNewsStreamItem.creationDate = Date()
            joeMigrationNewsStreamItem.setVisible(true)
            joeMigrationNewsStreamItem.isPersistent = true
            joeMigrationNewsStreamItem.id = "joe_migration"
            joeMigrationNewsStreamItem.notificationType = NotificationMessage.NT_JOE_MIGRATION
            appDatabase.notificationMessages.createOrUpdate(joeMigrationNewsStreamItem)
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }
    }

    /**
     * take(1) on the BehaviorRelay yields its current value. Once a true has been delivered, the
     * relay is reset to false, so each successful link is reported once.
     */
    override val migrateToJoeSuccess: Single<Boolean> get() {
        return migrateToJoeSuccessRelay.take(1).singleOrError().doAfterSuccess { success ->
            if (success) migrateToJoeSuccessRelay.accept(false)
        }
    }

    /**
     * Needs a stored customer and an OK status, otherwise it throws. syncCustomer already notifies
     * listeners, so they are called twice on success.
     */
    override suspend fun linkWithJoe(joeAuthorizationCode: String?) {

        if (!isHafiLoggedIn) {
            throw IllegalArgumentException("Could not link with jö, because user is not logged in.")
        }

        val response = dwRepository.linkWithJoe(joeAuthorizationCode)
        if (response?.status != Status.OK) {
            throw Exception("Could not link with jö, because it returned wrong status: ${response?.status}")
        }
        syncCustomer()
        migrateToJoeSuccessRelay.accept(true)
        fireCurrentUserChanged()
    }

    /**
     * Returns the first row, or null when the table is empty. A database error is logged and
     * rethrown as a RuntimeException, which also affects every property built on this one.
     */
    override val currentUser: Customer? get() {
        try {
            val allUsers = appDatabase.customers.queryForAll()
            return if (allUsers != null && allUsers.size > 0) allUsers[0] else null
        } catch (e: SQLException) {
            Timber.tag(LOG_TAG).e(e, "Could not load customer from local DB")
            throw RuntimeException(e)
        }
    }

    /**
     * Returns 0 when no pool carries the tag text or when the matching pool has no value.
     */
    override val bonusClubPoints: Int get() {
        val pools = appDatabase.pools.queryForAll()
        val bonusClubPool = pools.find { it.tags.orEmpty().contains("MPCARD COINS AKTUELL") }
        return bonusClubPool?.value ?: 0
    }

    /**
     * Shares the instance lock with add and remove, so registration cannot change the map during
     * this loop. Listeners are called while the lock is held.
     */
    @Synchronized
    private fun fireCurrentUserChanged() {
        for (listener in listeners.keys) {
            listener.onUserProfileChanged()
        }
    }

    @Synchronized
    override fun addProfileListener(listener: ProfileListener?) {
        // A null listener is ignored, and adding the same listener twice leaves a single entry.
        if (listener != null) listeners[listener] = null
    }

    @Synchronized
    override fun removeProfileListener(listener: ProfileListener?) {
        if (listener != null) listeners.remove(listener)
    }

}
