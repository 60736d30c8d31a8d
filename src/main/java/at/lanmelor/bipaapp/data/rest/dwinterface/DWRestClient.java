/*
 * Wraps a Retrofit 1 interface for the backend's AppInterface endpoints and exposes them as
 * blocking calls that return parsed objects. setRootUrl must run first: it builds the Gson
 * converter, the header interceptor and the DWRestInterface proxy that every request method uses,
 * and on old Android versions it also replaces the process-wide HTTPS socket factory. Most request
 * methods go through AuthInterceptingRestExecutor, which consults the caller's
 * CookieExpiredListener before and after each attempt so a stale session can be renewed and the
 * request repeated. Basic-auth credentials and the cookie manager are set through their own
 * setters and shared by all calls.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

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
import at.lanmelor.bipaapp.data.rest.dwinterface.util.TLSSocketFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.CookieManager;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.aaronhe.threetengson.LocalDateConverter;
import org.aaronhe.threetengson.LocalDateTimeConverter;
import org.aaronhe.threetengson.OffsetDateTimeConverter;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;

public class DWRestClient implements IDWRestClient {

    /**
     * Assigned by DWRestClient_ through its init_ and rebind methods.
     */
    Context mContext;

    /**
     * Retrofit proxy created in setupRestInterface; it stays null until setRootUrl has been
     * called, so any request made before that throws NullPointerException.
     */
    DWRestInterface mRestInterface;
    /**
     * Read only by logout, so setCookieManager must have been called before logout runs.
     */
    private CookieManager mCookieManager;
    /**
     * Complete Authorization header value including the "Basic " prefix, or null until
     * setBasicAuthenticationCredentials runs; BasicAuthenticatorInterceptor reads it on every
     * request.
     */
    private String mBasicAuthenticationCredentials;

    // Runs a call and, on expired cookies or auth errors, asks the listener to renew them and retries (up to 3 times)
    private abstract static class AuthInterceptingRestExecutor<Result, Params> {
        /**
         * Answers two questions for execute: whether the session still looks usable, and whether a
         * renewal succeeded.
         */
        private final CookieExpiredListener mExpiredListener;

        public AuthInterceptingRestExecutor(CookieExpiredListener listener) {
            mExpiredListener = listener;
        }

        /**
         * Performs one attempt and may run several times per execute, so it should build its
         * request afresh each time, as every subclass in this class does.
         */
        protected abstract Result call(Params... params);

        /**
         * A single counter, numTry, covers both renewal paths and is increased in finally,
         * including when continue leaves the try. Example with cookies that always look stale and
         * renewals that report success: passes 0, 1 and 2 only renew; pass 3 skips renewal because
         * numTry is 3 and calls the server; a 401 there is rethrown because no renewals remain. If
         * onCookieBecameInvalid returns false, the pre-check falls through to the call.
         */
        public final Result execute(Params... params) {
            boolean retry = true;
            int numTry = 0;
            while (retry) {
                retry = false;
                try {
                    // checkCookies is evaluated first on every pass, even after numTry reaches 3;
                    // the renewal callback runs only while fewer than 3 passes have happened.
                    if (!mExpiredListener.checkCookies() && numTry < 3 && mExpiredListener.onCookieBecameInvalid()) {
                        retry = true;
                        continue;
                    }
                    return call(params);
                } catch (RetrofitError e) {
                    // Only HTTP-kind errors carry a response here. Network, conversion and
                    // unexpected errors skip this block and are rethrown unchanged, and so are
                    // other status codes such as 404 or 500.
                    if (e.getKind() == RetrofitError.Kind.HTTP && (
                            e.getResponse().getStatus() == 403
                            || e.getResponse().getStatus() == 401
                            || e.getResponse().getStatus() == 406)) {
                        if (numTry < 3 && mExpiredListener.onCookieBecameInvalid()) {
                            retry = true;
                            continue;
                        }
                    }
                    throw e;
                } finally {
                    // Also runs after each continue, which is what advances the retry count and
                    // keeps the loop finite.
                    numTry++;
                }
            }
            return null;
        }
    }

    public void setCookieManager(CookieManager cookieManager) {
        mCookieManager = cookieManager;
    }

    /**
     * Must be called before any request method. Calling it again replaces mRestInterface with a
     * proxy for the new root and repeats the socket factory setup.
     */
    public void setRootUrl(String rootUrl) {
        setupRestInterface(rootUrl);
    }

    private void setupRestInterface(String rootUrl) {
        // Registers ThreeTen converters so that LocalDate, LocalDateTime and OffsetDateTime fields
        // in the response and request objects are read from and written to JSON through these
        // adapters.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(LocalDate.class, new LocalDateConverter())
                .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeConverter())
                .registerTypeAdapter(OffsetDateTime.class, new OffsetDateTimeConverter())
                .create();
        RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder()
                .setEndpoint(rootUrl)
                .setRequestInterceptor(new BasicAuthenticatorInterceptor())
                .setConverter(new GsonConverter(gson));
        // With logging forced on, Retrofit builds full request and response logs, but the Log
        // implementation below has an empty body, so nothing is written.
        boolean debug = true;
        if (debug) {
            restAdapterBuilder.setLogLevel(RestAdapter.LogLevel.FULL);
            restAdapterBuilder.setLog(new RestAdapter.Log() {
                @Override
                public void log(String s) {
                }
            });
        }

        RestAdapter restAdapter = restAdapterBuilder.build();
        mRestInterface = restAdapter.create(DWRestInterface.class);
        // On API level 19 and below, the process-wide default HTTPS socket factory is replaced,
        // which affects every HttpsURLConnection in the app, not only this client. Either
        // exception is only printed; the previous default stays in place and the adapter is still
        // usable.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            try {
                HttpsURLConnection.setDefaultSSLSocketFactory(new TLSSocketFactory(null, null, null));
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs before every request the adapter builds, so credentials set later still apply to the
     * calls that follow.
     */
    private class BasicAuthenticatorInterceptor implements RequestInterceptor {
        @Override
        public void intercept(RequestFacade request) {
            // The header is omitted while no credentials are set; TextUtils.isEmpty treats null
            // and an empty value alike.
            if (!TextUtils.isEmpty(mBasicAuthenticationCredentials)) {
                request.addHeader("Authorization", mBasicAuthenticationCredentials);
            }
            request.addHeader("Accept", "application/json");
            request.addHeader("User-Agent", "BIPAapp");
        }
    }

    /**
     * For username "a" and password "b", the string "a:b" encodes to "YTpi", which gives "Basic
     * YTpi". NO_WRAP keeps line breaks out of the header value. getBytes uses the platform default
     * charset, so the encoding of non-ASCII characters depends on that charset.
     */
    public void setBasicAuthenticationCredentials(String username, String password) {
        String credentials = username + ":" + password;
        mBasicAuthenticationCredentials = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Installs the TLS socket factory and a hostname verifier as process-wide defaults; both keep
     * the platform's certificate and hostname checks.
     */
    public void installTlsDefaults() {
        final X509TrustManager platformTrustManager;
        try {
            // Initialising the factory with a null KeyStore makes it use the platform's default
            // trust store. The first manager is cast to X509TrustManager, and the cast throws
            // ClassCastException if it is another type.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            platformTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
            // If the platform trust manager can't be obtained, the method returns before changing
            // either default.
            return;
        }
        // Captured before the default is replaced below; reading it afterwards would make the new
        // verifier delegate to itself and recurse without end. A second call to this method wraps
        // the first wrapper, which still delegates down to this captured verifier.
        final HostnameVerifier platformHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        // Each method forwards unchanged to the platform manager, so a chain that the platform
        // rejects still fails with CertificateException.
        TrustManager[] x509TrustManagers = new TrustManager[]{
                new X509TrustManager() {

                    @Override
                    public void checkClientTrusted(final X509Certificate[] chain,
                                                   final String authType) throws CertificateException {
                        platformTrustManager.checkClientTrusted(chain, authType);
                    }

                    @Override
                    public void checkServerTrusted(final X509Certificate[] chain,
                                                   final String authType) throws CertificateException {
                        platformTrustManager.checkServerTrusted(chain, authType);
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return platformTrustManager.getAcceptedIssuers();
                    }
                }
        };
        // Both defaults apply process-wide. If the socket factory constructor throws, the hostname
        // verifier is not replaced either, because both steps share this try block.
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(new TLSSocketFactory(null, x509TrustManagers, null));
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                public boolean verify(String hostname, SSLSession session)
                {
                    return platformHostnameVerifier.verify(hostname, session);
                }
            });
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean login(String username, String password) {
        // Sends form fields and does not go through AuthInterceptingRestExecutor, so a 401 or 403
        // here reaches the caller as a RetrofitError with no renewal attempt.
        DWCommonResultWrapper res = mRestInterface.login(username, password);
        return res.getAuthenticated();
    }

    @Override
    public void logout() {
        // Clears cookies only on the device, without any request to the server, and throws
        // NullPointerException if setCookieManager was never called.
        mCookieManager.getCookieStore().removeAll();
    }

    @Override
    public DWBipaFooterWrapper getFooter() {
        // Called directly without a listener, so auth errors are not retried.
        return mRestInterface.getFooter();
    }

    @Override
    public DWNavigationCategory getCategories(CookieExpiredListener listener) {
        // Each wrapped method builds a one-off executor whose call performs the request, while the
        // listener passed in decides whether to renew and repeat.
        AuthInterceptingRestExecutor<DWNavigationCategory, Void> exec = new AuthInterceptingRestExecutor<DWNavigationCategory, Void>(listener) {
            @Override
            protected DWNavigationCategory call(Void... params) {
                return mRestInterface.getCategories();
            }
        };
        return exec.execute();
    }

    @Override
    public DWNavigationCategory getBipaWorld(CookieExpiredListener listener) {
        AuthInterceptingRestExecutor<DWNavigationCategory, Void> exec = new AuthInterceptingRestExecutor<DWNavigationCategory, Void>(listener) {
            @Override
            protected DWNavigationCategory call(Void... params) {
                return mRestInterface.getBipaWorld();
            }
        };
        return exec.execute();
    }

    @Override
    public DWArticle scanEan(final String ean, CookieExpiredListener listener) {
        AuthInterceptingRestExecutor<DWArticle, Void> exec = new AuthInterceptingRestExecutor<DWArticle, Void>(listener) {
            @Override
            protected DWArticle call(Void... params) {
                DWScanEANRequestWrapper request = new DWScanEANRequestWrapper(ean);
                DWArticle res = mRestInterface.scanEAN(request);
                // Returns null when the scanned code does not resolve to a product, including when
                // the type is null, because TextUtils.equals handles null. The executor passes
                // that null back without retrying.
                return TextUtils.equals(res.getType(), "product") ? res : null;
            }
        };
        return exec.execute();
    }

    @Override
    public DWVoucherResultWrapper getVouchers(final List<String> personalVouchers, final List<String> plus, CookieExpiredListener listener) {
        AuthInterceptingRestExecutor<DWVoucherResultWrapper, Void> exec = new AuthInterceptingRestExecutor<DWVoucherResultWrapper, Void>(listener) {
            @Override
            protected DWVoucherResultWrapper call(Void... params) {
                // The request wrapper is rebuilt on every attempt from the captured lists.
                DWVoucherRequestWrapper requestWrapper = new DWVoucherRequestWrapper(personalVouchers, plus);
                return mRestInterface.getVouchers(requestWrapper);
            }
        };
        return exec.execute();
    }

    @Override
    public boolean setCustomerStore(final String storeId, CookieExpiredListener listener) {
        AuthInterceptingRestExecutor<DWCommonResultWrapper, Void> exec = new AuthInterceptingRestExecutor<DWCommonResultWrapper, Void>(listener) {
            @Override
            protected DWCommonResultWrapper call(Void... params) {
                DWCustomerStoreRequestWrapper storeRequest = new DWCustomerStoreRequestWrapper(storeId);
                return mRestInterface.setCustomerStore(storeRequest);
            }
        };
        // getSuccess is read from the executor's result. A RetrofitError from the request
        // propagates to the caller rather than producing false.
        return exec.execute().getSuccess();
    }

    @Override
    public String getCustomerStore(CookieExpiredListener listener) {
        AuthInterceptingRestExecutor<DWCommonResultWrapper, Void> exec = new AuthInterceptingRestExecutor<DWCommonResultWrapper, Void>(listener) {
            @Override
            protected DWCommonResultWrapper call(Void... params) {
                return mRestInterface.getCustomerStore();
            }
        };
        // The store value comes back inside the common result wrapper.
        return exec.execute().getCustomerStore();
    }

    @Override
    public boolean addProductToCart(final String productId, CookieExpiredListener listener) {
        AuthInterceptingRestExecutor<DWCommonResultWrapper, Void> exec = new AuthInterceptingRestExecutor<DWCommonResultWrapper, Void>(listener) {
            @Override
            protected DWCommonResultWrapper call(Void... params) {
                DWCartRequestWrapper cartRequest = new DWCartRequestWrapper(productId);
                return mRestInterface.addProductToCart(cartRequest);
            }
        };
        return exec.execute().getSuccess();
    }

    @Override
    public DWCart getCart(CookieExpiredListener listener) {
        AuthInterceptingRestExecutor<DWCart, Void> exec = new AuthInterceptingRestExecutor<DWCart, Void>(listener) {
            @Override
            protected DWCart call(Void... params) {
                return mRestInterface.getCart();
            }
        };
        return exec.execute();
    }

    @Override
    public DWAutosuggestResult autoSuggest(final String query, CookieExpiredListener listener) {
        AuthInterceptingRestExecutor<DWAutosuggestResult, Void> exec = new AuthInterceptingRestExecutor<DWAutosuggestResult, Void>(listener) {
            @Override
            protected DWAutosuggestResult call(Void... params) {
                DWAutosuggestRequestWrapper request = new DWAutosuggestRequestWrapper(query);
                return mRestInterface.autosuggest(request);
            }
        };

        return exec.execute();
    }

    @Override
    public DWNewsAndPromotionsResultWrapper getNewsAndPromotions(CookieExpiredListener listener) {
        AuthInterceptingRestExecutor<DWNewsAndPromotionsResultWrapper, Void> exec = new AuthInterceptingRestExecutor<DWNewsAndPromotionsResultWrapper, Void>(listener) {
            @Override
            protected DWNewsAndPromotionsResultWrapper call(Void... params) {
                return mRestInterface.getNewsAndPromotions();
            }
        };

        return exec.execute();
    }

    @Override
    public String getSujetImageUrl(CookieExpiredListener listener) {
        AuthInterceptingRestExecutor<String, Void> exec = new AuthInterceptingRestExecutor<String, Void>(listener) {
            @Override
            protected String call(Void... params) {
                DWImageWrapper res = mRestInterface.getNewsstreamSujet();
                // A null response body gives a null URL instead of a NullPointerException.
                return (res != null) ? res.getImage() : null;
            }
        };

        return exec.execute();


    }

    @Override
    public DWVoucher scanVoucher(final String eanCode, CookieExpiredListener listener) {
        AuthInterceptingRestExecutor<DWVoucher, Void> exec = new AuthInterceptingRestExecutor<DWVoucher, Void>(listener) {
            @Override
            protected DWVoucher call(Void... params) {
                DWScanEANRequestWrapper request = new DWScanEANRequestWrapper(eanCode);
                // Posts to the same endpoint as scanEan but parses the reply as a voucher and
                // keeps it only when its type is "coupon"; any other type, such as "product",
                // yields null.
                DWVoucher res = mRestInterface.scanVoucherEAN(request);
                return TextUtils.equals(res.getType(), "coupon") ? res : null;
            }
        };
        return exec.execute();
    }

    @Override
    public DWStatusResponse authenticateWithJoe(String code) {
        // Unlike linkWithJoe, this call is not wrapped in AuthInterceptingRestExecutor, so auth
        // failures reach the caller directly as a RetrofitError.
        return mRestInterface.authenticateWithJoe(code);
    }

    @Override
    public CustomerDTO getCustomer(CookieExpiredListener listener) {
        AuthInterceptingRestExecutor<CustomerDTO, Void> exec = new AuthInterceptingRestExecutor<CustomerDTO, Void>(listener) {
            @Override
            protected CustomerDTO call(Void... params) {
                return mRestInterface.getCustomer();
            }
        };
        return exec.execute();
    }

    @Override
    public List<LoyaltyCardBinaryInfoDTO> getLoyaltyCardBinaryInfos(CookieExpiredListener listener) {
        AuthInterceptingRestExecutor<List<LoyaltyCardBinaryInfoDTO>, Void> exec = new AuthInterceptingRestExecutor<List<LoyaltyCardBinaryInfoDTO>, Void>(listener) {
            @Override
            protected List<LoyaltyCardBinaryInfoDTO> call(Void... params) {
                return mRestInterface.getLoyaltyCardBinaryInfos();
            }
        };
        return exec.execute();
    }

    @Override
    public DWStatusResponse linkWithJoe(final String authenticationCode, CookieExpiredListener listener) {
        AuthInterceptingRestExecutor<DWStatusResponse, Void> exec = new AuthInterceptingRestExecutor<DWStatusResponse, Void>(listener) {
            @Override
            protected DWStatusResponse call(Void... params) {
                // The code goes out as a query parameter, and each renewal retry sends the same
                // code again.
                return mRestInterface.linkWithJoe(authenticationCode);
            }
        };
        return exec.execute();
    }
}
