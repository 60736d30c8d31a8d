/*
 * Wraps IDWRestClient so that requests needing a customer session pass one shared
 * CookieExpiredListener, which can log in again with the stored credentials. Most getters and
 * actions just forward to the client together with cookieExpiredHandler, while login, logout,
 * authenticateWithJoe and footer go without it. The listener's checkCookies treats the session as
 * usable when a stored cookie name starts with "dwcustomer_" or no customer row exists locally.
 * Its onCookieBecameInvalid retries login with appSettings' userName and password. login turns
 * HTTP 401 and 403 errors into LoginException with WRONG_USER_OR_PASSWORD.
 */
package at.lanmelor.bipaapp.business.repositories

import android.text.TextUtils
import at.lanmelor.bipaapp.business.IAppSettings
import at.lanmelor.bipaapp.business.IDWRepository
import at.lanmelor.bipaapp.business.exceptions.AuthenticationExpiredException
import at.lanmelor.bipaapp.business.exceptions.LoginException
import at.lanmelor.bipaapp.data.IRepository
import at.lanmelor.bipaapp.data.database.persistenceentities.Customer
import at.lanmelor.bipaapp.data.rest.dto.CustomerDTO
import at.lanmelor.bipaapp.data.rest.dto.LoyaltyCardBinaryInfoDTO
import at.lanmelor.bipaapp.data.rest.dwinterface.IDWRestClient
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWArticle
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWAutosuggestResult
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWCart
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWNavigationCategory
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWStatusResponse
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWVoucher
import at.lanmelor.bipaapp.data.rest.dwinterface.result.DWBipaFooterWrapper
import at.lanmelor.bipaapp.data.rest.dwinterface.result.DWNewsAndPromotionsResultWrapper
import at.lanmelor.bipaapp.data.rest.dwinterface.result.DWVoucherResultWrapper
import java.net.CookieManager
import java.sql.SQLException
import javax.inject.Inject
import retrofit.RetrofitError
import timber.log.Timber

/**
 * A wrapper for [IDWRestClient] that handles expired authentication data.
 *
 *
 * This class supports in handling expired authentication by trying to authenticate with the stored username and password.
 * If this fails a [AuthenticationExpiredException] is thrown
 *
 *
 * This class expects a customer cookie whose name starts with "dwcustomer_".
 */
class DWRepository @Inject
/**
 * checkCookies reads only this cookieManager's store, so it reflects the session only if the
 * server's cookies land in this same store.
 */
internal constructor(private val dwRestClient: IDWRestClient,
                     private val cookieManager: CookieManager,
                     private val appSettings: IAppSettings,
                     private val appDatabase: IRepository) : IDWRepository {

    /**
     * Provides all needed listener handling as a simple interface.
     */
    override val cookieExpiredHandler: IDWRestClient.CookieExpiredListener

    /**
     * Creates [IDWRepository] and needed listeners.
     */
    init {
        // Built once in init and kept for the repository's lifetime, so every forwarded call hands
        // the client the same listener object.
        this.cookieExpiredHandler = object : IDWRestClient.CookieExpiredListener {

            override fun onCookieBecameInvalid(): Boolean {

                // Credentials are read on each invalidation, so changed stored settings apply
                // without rebuilding the repository.
                val userName = appSettings.userName
                val password = appSettings.password


                // With no stored user name no login is tried, and the method still returns true.
                if (!TextUtils.isEmpty(userName)) {
                    try {
                        // A null password is sent as an empty string, and a false result from
                        // login becomes AuthenticationExpiredException.
                        if (!login(userName!!, password ?: "")) {
                            throw AuthenticationExpiredException()
                        }
                    } catch (ex: LoginException) {
                        // Wrong credentials are rethrown as AuthenticationExpiredException with
                        // the LoginException as cause; other errors, such as a RetrofitError,
                        // propagate unchanged.
                        throw AuthenticationExpiredException(ex)
                    }

                }

                // Reached after a successful login or when no user name is stored.
                return true
            }

            override fun checkCookies(): Boolean {
                var areCookiesStillValid = false
                val storedCookies = cookieManager.cookieStore.cookies
                for (cookie in storedCookies) {
                    val cookieName = cookie.name
                    // The early return below stops at the first matching cookie; for example, with
                    // cookies "session" and "dwcustomer_x" it returns true on the second.
                    areCookiesStillValid = areCookiesStillValid or cookieName.startsWith("dwcustomer_")

                    if (areCookiesStillValid) return true
                }

                // Only reached when no cookie matched, so this is true exactly when the local
                // database holds no customer; for example, no dwcustomer_ cookie plus one stored
                // Customer gives false.
                return areCookiesStillValid || getCurrentUser() == null
            }

            private fun getCurrentUser(): Customer? {
                try {
                    // The first row returned by queryForAll is taken as the current user, and an
                    // empty or null result counts as none.
                    val allCustomers = appDatabase.customers.queryForAll()
                    return if (allCustomers != null && allCustomers.size > 0) {
                        allCustomers[0]
                    } else {
                        null
                    }
                } catch (e: SQLException) {
                    Timber.e(e, "Could not load customer from local DB")
                    // checkCookies does not catch this, so a database failure reaches its caller
                    // instead of producing a result.
                    throw RuntimeException(e)
                }

            }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun login(email: String, password: String): Boolean {
        try {
            // Returns the client's success flag, and the listener's relogin also relies on it.
            return dwRestClient.login(email, password)
        } catch (retrofitError: RetrofitError) {
            // The kind check comes first, so response is read only for HTTP errors; other
            // statuses, network and conversion errors are rethrown unchanged.
            if (retrofitError.kind == RetrofitError.Kind.HTTP && (retrofitError.response.status == 401 || retrofitError.response.status == 403)) {
                throw LoginException(LoginException.Reason.WRONG_USER_OR_PASSWORD)
            }
            throw retrofitError
        }

    }

    /**
     * {@inheritDoc}
     */
    override fun logout() {
        // Forwarded without the listener, so an expired session is not renewed here.
        dwRestClient.logout()
    }

    /**
     * {@inheritDoc}
     */
    override fun authenticateWithJoe(authenticationCode: String): DWStatusResponse {
        // Also sent without cookieExpiredHandler.
        return dwRestClient.authenticateWithJoe(authenticationCode)
    }

    /**
     * {@inheritDoc}
     */
    override val customer: CustomerDTO? get() {
        // Like the other handler-carrying calls, this lets the client use the shared listener to
        // check and renew the session.
        return dwRestClient.getCustomer(cookieExpiredHandler)
    }

    /**
     * {@inheritDoc}
     */
    override val loyaltyCardBinaryInfos: List<LoyaltyCardBinaryInfoDTO> get() {
        return dwRestClient.getLoyaltyCardBinaryInfos(cookieExpiredHandler)
    }

    /**
     * {@inheritDoc}
     */
    override fun linkWithJoe(authenticationCode: String?): DWStatusResponse {
        // A null authenticationCode is passed to the client as is.
        return dwRestClient.linkWithJoe(authenticationCode, cookieExpiredHandler)
    }

    /**
     * {@inheritDoc}
     */
    override val newsAndPromotions: DWNewsAndPromotionsResultWrapper get() {
        return dwRestClient.getNewsAndPromotions(cookieExpiredHandler)
    }

    /**
     * {@inheritDoc}
     */
    override val footer: DWBipaFooterWrapper get() {
        // Unlike the neighbouring getters, the footer request gets no cookieExpiredHandler.
        return dwRestClient.getFooter()
    }

    /**
     * {@inheritDoc}
     */
    override val sujetImageUrl: String? get() {
        return dwRestClient.getSujetImageUrl(cookieExpiredHandler)
    }

    /**
     * {@inheritDoc}
     */
    override val cart: DWCart get() {
        return dwRestClient.getCart(cookieExpiredHandler)
    }

    /**
     * {@inheritDoc}
     */
    override fun scanEan(ean: String): DWArticle? {
        return dwRestClient.scanEan(ean, cookieExpiredHandler)
    }

    /**
     * {@inheritDoc}
     */
    override val categories: DWNavigationCategory? get() {
        return dwRestClient.getCategories(cookieExpiredHandler)
    }

    /**
     * {@inheritDoc}
     */
    override fun addProductToCart(productId: String): Boolean {
        return dwRestClient.addProductToCart(productId, cookieExpiredHandler)
    }

    /**
     * {@inheritDoc}
     */
    override fun autoSuggest(query: String): DWAutosuggestResult {
        return dwRestClient.autoSuggest(query, cookieExpiredHandler)
    }

    /**
     * {@inheritDoc}
     */
    override fun getVouchers(personalVouchers: List<String>, plus: List<String>): DWVoucherResultWrapper {
        // Both lists go to the client unchanged, alongside the handler.
        return dwRestClient.getVouchers(personalVouchers, plus, cookieExpiredHandler)
    }

    /**
     * {@inheritDoc}
     */
    override fun scanVoucher(eanCode: String): DWVoucher? {
        return dwRestClient.scanVoucher(eanCode, cookieExpiredHandler)
    }
}
