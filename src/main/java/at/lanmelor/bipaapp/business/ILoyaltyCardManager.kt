/*
 * Declares the loyalty code contract: one valid code, a sync call and a presence check that can
 * fail with SQLException.
 */
package at.lanmelor.bipaapp.business

import at.lanmelor.bipaapp.data.database.persistenceentities.LoyaltyCode

import java.sql.SQLException

/**
 * The Throws annotation exposes SQLException to Java callers as a checked exception.
 */
interface ILoyaltyCardManager {
    val validLoyaltyCode: LoyaltyCode?

    fun syncLoyaltyCodes()

    @Throws(SQLException::class)
    fun hasLoyaltyCodes(): Boolean
}
