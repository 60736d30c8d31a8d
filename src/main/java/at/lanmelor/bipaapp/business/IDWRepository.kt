/*
 * Declares what the app asks of the DW repository: read-only properties for cached or fetched data
 * (loyalty card binary infos, categories, cart, customer, sujet image URL, footer, news and
 * promotions), and calls for login, EAN and voucher scanning, autosuggest, Joe authentication and
 * linking, logout and adding to the cart. Implementations decide whether each property is fetched
 * or cached.
 */
package at.lanmelor.bipaapp.business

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

interface IDWRepository {

    /**
     * Non-null list, so an implementation returns an empty list rather than null when there are no
     * infos.
     */
    val loyaltyCardBinaryInfos: List<LoyaltyCardBinaryInfoDTO>

    /**
     * Exposes a listener of the REST client's own type.
     */
    val cookieExpiredHandler: IDWRestClient.CookieExpiredListener

    /**
     * Nullable, unlike cart and footer, so callers must handle missing categories.
     */
    val categories: DWNavigationCategory?

    val cart: DWCart

    val customer: CustomerDTO?

    val sujetImageUrl: String?

    val footer: DWBipaFooterWrapper

    val newsAndPromotions: DWNewsAndPromotionsResultWrapper

    /**
     * Reports success as a Boolean instead of a nullable result.
     */
    fun login(email: String, password: String): Boolean

    /**
     * A null return means no article was produced for the given EAN.
     */
    fun scanEan(ean: String): DWArticle?

    fun autoSuggest(query: String): DWAutosuggestResult?

    fun authenticateWithJoe(authenticationCode: String): DWStatusResponse?

    fun linkWithJoe(authenticationCode: String?): DWStatusResponse?

    fun logout()

    /**
     * Takes only a product id and no quantity.
     */
    fun addProductToCart(productId: String): Boolean

    /**
     * Returns null when no voucher results for the scanned code.
     */
    fun scanVoucher(eanCode: String): DWVoucher?

    fun getVouchers(personalVouchers: List<String>, plus: List<String>): DWVoucherResultWrapper?
}
