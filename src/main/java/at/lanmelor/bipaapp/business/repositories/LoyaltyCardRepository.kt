/*
 * Keeps a local table of loyalty codes in step with the backend and picks the one valid now.
 * syncLoyaltyCodes needs a logged-in user, fetches card infos through DWRepository and maps them.
 * In one transaction it then replaces the stored codes with Base64-decoded barcodes.
 * validLoyaltyCode queries that table for a code whose window contains the current time and
 * prefers the latest validTo.
 */
package at.lanmelor.bipaapp.business.repositories

import android.text.TextUtils
import android.util.Base64
import at.lanmelor.bipaapp.business.ILoyaltyCardManager
import at.lanmelor.bipaapp.business.IUserRepository
import at.lanmelor.bipaapp.business.entities.legacy.ReweLoyaltyCardBinaryInfo
import at.lanmelor.bipaapp.data.IRepository
import at.lanmelor.bipaapp.data.database.persistenceentities.LoyaltyCode
import at.lanmelor.bipaapp.data.rest.dto.LoyaltyCardBinaryInfoDTO
import at.lanmelor.bipaapp.data.rest.toReweLoyaltyCardBinaryInfo
import com.j256.ormlite.misc.TransactionManager
import java.sql.SQLException
import java.util.Date
import java.util.concurrent.Callable
import javax.inject.Inject

class LoyaltyCardRepository @Inject internal constructor(private val dwRepository: DWRepository,
                                                         private val userRepository: IUserRepository,
                                                         private val appDatabase: IRepository) : ILoyaltyCardManager {

    /**
     * {@inheritDoc}
     */
    override val validLoyaltyCode: LoyaltyCode? get() {
        // The same timestamp is used for both bounds, so the window test is consistent.
        val validAt = Date()
        try {
            val queryBuilder = appDatabase.loyaltyCodes.queryBuilder()
            // The window is half-open, valid_from <= now < valid_to, so a code whose valid_to
            // equals now is excluded.
            queryBuilder.where().le("valid_from", validAt).and().gt("valid_to", validAt)
            // Sorting descending means that among overlapping valid codes, the one ending latest
            // is returned.
            queryBuilder.orderBy("valid_to", false)
            // Returns null when no stored code is valid now.
            return queryBuilder.queryForFirst()
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }

    }

    /**
     * {@inheritDoc}
     */
    @Throws(SQLException::class)
    override fun hasLoyaltyCodes(): Boolean {
        // True for any stored row, even if every code has expired.
        return appDatabase.loyaltyCodes.countOf() > 0
    }

    /**
     * Loads the latest loyalty-card-binary-infos from DW.
     *
     * @return All current loyalty-card-binary-infos.
     */
    private fun syncLoyaltyCardBinaryInfo(): List<ReweLoyaltyCardBinaryInfo> {
        // The login check fails before any network call, and the message mentions customerId even
        // though the check is isHafiLoggedIn.
        if (!userRepository.isHafiLoggedIn) {
            throw IllegalArgumentException("Could not load loyalty-card-binary-infos because customerId was null.")
        }

        val loyaltyCardBinaryInfoDTOs = dwRepository.loyaltyCardBinaryInfos
                ?: throw IllegalArgumentException("Loaded loyalty-card-binary-infos are null.")

        // Each DTO maps to one entry, in the same order.
        return loyaltyCardBinaryInfoDTOs.map(LoyaltyCardBinaryInfoDTO::toReweLoyaltyCardBinaryInfo)
    }

    /**
     * {@inheritDoc}
     */
    override fun syncLoyaltyCodes() {
        try {
            // An IllegalArgumentException from the login check is not caught here and reaches the
            // caller; only SQLException is wrapped.
            val reweLoyaltyCardBinaryInfos = syncLoyaltyCardBinaryInfo()
            // Stored codes are only replaced when the backend delivered at least one card
            if (reweLoyaltyCardBinaryInfos != null && reweLoyaltyCardBinaryInfos.isNotEmpty()) {
                // Every stored code is deleted before the new set is written, so codes missing
                // from the response disappear; one transaction, so a failed write or decode keeps
                // the old codes.
                TransactionManager.callInTransaction(appDatabase.loyaltyCodes.connectionSource, Callable {
                    appDatabase.loyaltyCodes.deleteBuilder().delete()
                    for (reweLoyaltyCardBinaryInfo in reweLoyaltyCardBinaryInfos) {
                        val loyaltyCode = LoyaltyCode()
                        loyaltyCode.id = reweLoyaltyCardBinaryInfo.id
                        loyaltyCode.validTo = reweLoyaltyCardBinaryInfo.validTo
                        loyaltyCode.validFrom = reweLoyaltyCardBinaryInfo.validFrom

                        // Entries with null or empty card data are skipped, so after the delete
                        // above they are no longer stored.
                        if (!TextUtils.isEmpty(reweLoyaltyCardBinaryInfo.binaryCard)) {
                            // Base64.DEFAULT decoding turns the text into the raw barcode bytes
                            // stored on the code.
                            loyaltyCode.barcode = @Suppress("SpellCheckingInspection")Base64.decode(reweLoyaltyCardBinaryInfo.binaryCard, Base64.DEFAULT)
                            appDatabase.loyaltyCodes.createOrUpdate(loyaltyCode)
                        }
                    }
                })
            }
        } catch (e: SQLException) {
            // Database failures surface as an unchecked RuntimeException, as in validLoyaltyCode.
            throw RuntimeException(e)
        }

    }

}
