/*
 * Defines the blocking client API, implemented by DWRestClient, that the app uses to reach the
 * backend. Methods that take a CookieExpiredListener run with session renewal and a retry on stale
 * cookies or on 401, 403 and 406 replies. login, logout, getFooter and authenticateWithJoe take no
 * listener, and none of them is retried.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface;

import at.lanmelor.bipaapp.data.rest.dto.CustomerDTO;
import at.lanmelor.bipaapp.data.rest.dto.LoyaltyCardBinaryInfoDTO;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWArticle;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWAutosuggestResult;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWCart;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWNavigationCategory;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWStatusResponse;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWVoucher;
import at.lanmelor.bipaapp.data.rest.dwinterface.result.DWBipaFooterWrapper;
import at.lanmelor.bipaapp.data.rest.dwinterface.result.DWNewsAndPromotionsResultWrapper;
import at.lanmelor.bipaapp.data.rest.dwinterface.result.DWVoucherResultWrapper;

import java.util.List;

public interface IDWRestClient {
    boolean login(String username, String password);

    void logout();

    DWBipaFooterWrapper getFooter();

    DWNavigationCategory getCategories(CookieExpiredListener listener);

    DWNavigationCategory getBipaWorld(CookieExpiredListener listener);

    DWArticle scanEan(String ean, CookieExpiredListener listener);

    DWVoucherResultWrapper getVouchers(List<String> personalVouchers, List<String> plus, CookieExpiredListener listener);

    boolean setCustomerStore(String bipaStoreId, CookieExpiredListener listener);

    String getCustomerStore(CookieExpiredListener listener);

    boolean addProductToCart(String productId, CookieExpiredListener listener);

    DWCart getCart(CookieExpiredListener listener);

    DWAutosuggestResult autoSuggest(String query, CookieExpiredListener listener);

    DWNewsAndPromotionsResultWrapper getNewsAndPromotions(CookieExpiredListener listener);

    String getSujetImageUrl(CookieExpiredListener listener);

    DWVoucher scanVoucher(String eanCode, CookieExpiredListener listener);

    DWStatusResponse authenticateWithJoe(String code);

    CustomerDTO getCustomer(CookieExpiredListener listener);

    List<LoyaltyCardBinaryInfoDTO> getLoyaltyCardBinaryInfos(CookieExpiredListener listener);

    DWStatusResponse linkWithJoe(String authenticationCode, CookieExpiredListener listener);


    /**
     * checkCookies should return false when the session cookies are no longer usable.
     * onCookieBecameInvalid should try to renew the session and return true only if the request
     * should be retried. Both run synchronously on the caller's thread, between attempts, at most
     * 3 renewals per request.
     */
    interface CookieExpiredListener {
        public boolean onCookieBecameInvalid();
        public boolean checkCookies();
    }

}
