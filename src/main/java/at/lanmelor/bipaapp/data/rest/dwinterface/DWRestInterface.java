/*
 * Declares the backend's AppInterface endpoints for Retrofit 1, which turns each method into a
 * blocking HTTP request against the root URL passed to DWRestClient.setRootUrl. Return values are
 * filled from the JSON reply by the Gson converter configured there. A non-2xx reply surfaces as a
 * RetrofitError of kind HTTP, which DWRestClient's executor checks for 401, 403 and 406.
 * Parameters marked @Body are serialized to JSON by the same converter, while login sends form
 * fields and the two Joe calls put their code in the URL query.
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
import at.lanmelor.bipaapp.data.rest.dwinterface.request.DWAutosuggestRequestWrapper;
import at.lanmelor.bipaapp.data.rest.dwinterface.request.DWCartRequestWrapper;
import at.lanmelor.bipaapp.data.rest.dwinterface.request.DWCustomerStoreRequestWrapper;
import at.lanmelor.bipaapp.data.rest.dwinterface.request.DWScanEANRequestWrapper;
import at.lanmelor.bipaapp.data.rest.dwinterface.request.DWVoucherRequestWrapper;
import at.lanmelor.bipaapp.data.rest.dwinterface.result.DWBipaFooterWrapper;
import at.lanmelor.bipaapp.data.rest.dwinterface.result.DWCommonResultWrapper;
import at.lanmelor.bipaapp.data.rest.dwinterface.result.DWImageWrapper;
import at.lanmelor.bipaapp.data.rest.dwinterface.result.DWNewsAndPromotionsResultWrapper;
import at.lanmelor.bipaapp.data.rest.dwinterface.result.DWVoucherResultWrapper;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface DWRestInterface {
    /**
     * Form-encoded body with username and password fields; DWRestClient reads the authentication
     * flag from the reply.
     */
    @FormUrlEncoded
    @POST("/AppInterface-Login")
    DWCommonResultWrapper login(@Field("username") String user, @Field("password") String pass);

    @GET("/AppInterface-GetNewsstreamSujet")
    DWImageWrapper getNewsstreamSujet();

    @GET("/AppInterface-BIPANews")
    void getNews();

    @GET("/AppInterface-BIPAPromotion")
    void getPromotion();

    @GET("/AppInterface-BIPAAngebot")
    void getOffers();

    @GET("/AppInterface-Footer")
    DWBipaFooterWrapper getFooter();

    @GET("/AppInterface-Categories")
    DWNavigationCategory getCategories();

    @GET("/AppInterface-BIPAWelt")
    DWNavigationCategory getBipaWorld();

    /**
     * scanEAN and scanVoucherEAN use the same path and the same body type and differ only in the
     * class the reply is parsed into. DWRestClient tells products from coupons by the parsed type
     * field.
     */
    @POST("/AppInterface-EANScan")
    DWArticle scanEAN(@Body DWScanEANRequestWrapper requestWrapper);

    @POST("/AppInterface-EANScan")
    DWVoucher scanVoucherEAN(@Body DWScanEANRequestWrapper requestWrapper);

    @POST("/AppInterface-GetCoupons")
    DWVoucherResultWrapper getVouchers(@Body DWVoucherRequestWrapper requestWrapper);

    @GET("/AppInterface-GetCustomerStore")
    DWCommonResultWrapper getCustomerStore();

    @POST("/AppInterface-SetCustomerStore")
    DWCommonResultWrapper setCustomerStore(@Body DWCustomerStoreRequestWrapper storeRequest);

    @POST("/AppInterface-AddProductToCart")
    DWCommonResultWrapper addProductToCart(@Body DWCartRequestWrapper productRequest);

    @GET("/AppInterface-GetBasket")
    DWCart getCart();

    @POST("/AppInterface-Autosuggest")
    DWAutosuggestResult autosuggest(@Body DWAutosuggestRequestWrapper requestWrapper);

    @GET("/AppInterface-BIPANewsAndPromotions")
    DWNewsAndPromotionsResultWrapper getNewsAndPromotions();

    @GET("/AppInterface-GetCustomer")
    CustomerDTO getCustomer();

    /**
     * Although this is a POST, the code travels as a query parameter in the URL, not in a body.
     */
    @POST("/AppInterface-JoeAuth")
    DWStatusResponse authenticateWithJoe(@Query("code") final String code);

    /**
     * A POST with no parameters; the reply is parsed as a JSON array into the list.
     */
    @POST("/AppInterface-LoyaltyCardBinaryInfos")
    List<LoyaltyCardBinaryInfoDTO> getLoyaltyCardBinaryInfos();

    @POST("/AppInterface-LinkJoe")
    DWStatusResponse linkWithJoe(@Query("code") String authenticationCode);
}
