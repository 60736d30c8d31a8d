/*
 * Declares user session access: the current customer, login state flags for Joe and Hafi, bonus
 * points, and login, logout, sync and Joe calls. Logout and cookie clearing come in suspend and
 * blocking forms, and profile changes reach listeners registered through add and remove.
 */
package at.lanmelor.bipaapp.business

import at.lanmelor.bipaapp.data.database.persistenceentities.Customer

import io.reactivex.Single

interface IUserRepository {

    val currentUser: Customer?

    val isJoeLoggedIn: Boolean

    val isJoeLoginRequired: Boolean

    val isJoeLinkRequired: Boolean

    val isHafiLoggedIn: Boolean

    val migrateToJoeSuccess: Single<Boolean>

    val bonusClubPoints: Int

    fun login(email: String, password: String)

    suspend fun authenticateWithJoe(authorizationCode: String): Boolean

    /**
     * The default null lets callers link without passing an authorization code.
     */
    suspend fun linkWithJoe(joeAuthorizationCode: String? = null)

    suspend fun logout()

    fun logoutBlocking()

    fun clearCookiesBlocking()

    fun syncCustomer()

    fun addProfileListener(listener: ProfileListener?)

    fun removeProfileListener(listener: ProfileListener?)

    /**
     * Implementations receive onUserProfileChanged after being added with addProfileListener.
     */
    interface ProfileListener {
        fun onUserProfileChanged()
    }
}
