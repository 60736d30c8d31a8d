/*
 * Builds WebViewFragment instances and WebViewActivity_ intents for fixed web pages of the app.
 * Most entry points take string resource ids, resolve the title and screen name through mContext,
 * and turn a relative URL resource into a full URL with buildWebUrl before passing everything to a
 * builder. A few entry points use absolute URLs or use a URL resource as it is. mContext must be
 * set before any method that reads resources is called; WebViewHelper_ sets it.
 */
package at.lanmelor.bipaapp.presentation.screens.webview;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.StringRes;

import at.lanmelor.bipaapp.R;

import java.net.URLEncoder;

public class WebViewHelper {

    /**
     * Set from outside, by WebViewHelper_.init_ or rebind; every method that resolves a resource
     * dereferences it.
     */
    Context mContext;

    public WebViewFragment getRegisterFragment() {
        return getFragment(R.string.registration_title,
                R.string.url_registration,
                R.string.tm_screen_registration);
    }

    /**
     * Defaults used here: links open inside the WebView and no login is required.
     */
    public WebViewFragment getFragment(int titleId, int urlId, int screenNameId) {
        return getFragment(
                mContext.getString(titleId),
                buildWebUrl(urlId),
                mContext.getString(screenNameId),
                true,
                false);
    }

    public WebViewFragment getFragment(String title, String url, String screenName,
                                       boolean openLinksInWebViewEnabled, boolean requiresLogin) {
        WebViewFragment webViewFragment = WebViewFragment_.builder()
                .title(title)
                .url(url)
                .mRequiresLogin(requiresLogin)
                .mScreenName(screenName)
                .build();
        // The open-links setting is not part of the argument Bundle; it is set directly on the
        // built instance.
        webViewFragment.setOpenLinksInWebView(openLinksInWebViewEnabled);
        return webViewFragment;
    }

    public String buildWebUrl(@StringRes int urlId) {
        return buildWebUrl(mContext.getString(urlId));
    }

    public String buildWebUrl(String relativePath) {
        // Plain string concatenation with no slash handling: "shop/basket" becomes the base URL
        // followed by "shop/basket", while a leading "/" would give a double slash.
        return "https://www.drugstore.example/" + relativePath;
    }

    public Intent getRegisterActivityIntent() {
        return getActivityIntent(R.string.registration_title,
                R.string.url_registration,
                R.string.tm_screen_registration);
    }

    /**
     * Uses an absolute URL instead of buildWebUrl, and passes a null screen name.
     */
    public Intent getJoeRegisterActivityIntent() {
        return getActivityIntent(
                mContext.getString(R.string.registration_title),
                "https://www.loyaltyclub.example/registrieren",
                null,
                true,
                false,
                false);
    }

    public Intent getJoeLandingPageIntent() {
        return getActivityIntent(
                mContext.getString(R.string.login_error_joe_link_required_login),
                "https://www.loyaltyclub.example",
                null,
                true,
                false,
                false);
    }

    public Intent getShoppingBasketActivityIntent() {
        return getActivityIntent(R.string.shop_basket_title,
                R.string.url_basket,
                R.string.tm_screen_shopping_basket);
    }

    /**
     * Defaults: open links in the WebView true, requiresLogin false, Joe login checks false.
     */
    public Intent getActivityIntent(@StringRes int title, @StringRes int url, @StringRes int screenName) {
        return getActivityIntent(
                mContext.getString(title),
                buildWebUrl(url),
                mContext.getString(screenName),
                true,
                false,
                false);

    }

    /**
     * isFourMyJoeEnabled is passed as the mRequiresJoeLoginChecks extra; unlike the fragment path,
     * openLinksInWebView travels inside the intent.
     */
    public Intent getActivityIntent(String title, String url, String screenName,
                                    boolean openLinksInWebView, boolean requiresLogin,
                                    boolean isFourMyJoeEnabled) {
        return WebViewActivity_.intent(mContext)
                .title(title)
                .url(url)
                .openLinksInWebView(openLinksInWebView)
                .mRequiresLogin(requiresLogin)
                .mRequiresJoeLoginChecks(isFourMyJoeEnabled)
                .mScreenName(screenName)
                .get();
    }

    public WebViewFragment getActivationFragment() {
        return getFragment(R.string.activation_title,
                R.string.url_activation,
                R.string.tm_screen_activation);
    }

    public Intent getActivationActivityIntent() {
        return getActivityIntent(R.string.activation_title,
                R.string.url_activation,
                R.string.tm_screen_activation);
    }

    public Intent getForgotPasswordIntent() {
        return getActivityIntent(R.string.password_forgotten_title,
                R.string.url_password_forgotten,
                R.string.tm_screen_password_forgotten);
    }

    public Intent getActivityIntent(@StringRes int title, @StringRes int url, @StringRes int screenName,
                                    boolean openLinksInWebView, boolean requiresLogin,
                                    boolean isFourMyJoeEnabled) {
        return getActivityIntent(
                mContext.getString(title),
                buildWebUrl(url),
                mContext.getString(screenName),
                openLinksInWebView, requiresLogin, isFourMyJoeEnabled);
    }

    public WebViewFragment getBeautyLoungeFragment() {
        // The URL resource is used as it is, without buildWebUrl, and the open-links setting is
        // left at the fragment's default.
        return WebViewFragment_.builder()
                .title(mContext.getString(R.string.beauty_lounge_title))
                .url(mContext.getString(R.string.url_beauty_lounge))
                .mScreenName(mContext.getString(R.string.tm_screen_beauty_lounge))
                .build();
    }

    /**
     * The only entry point here that turns on the user location flag, and it also opens links
     * inside the WebView.
     */
    public WebViewFragment getStoreFinderFragment() {
        WebViewFragment webViewFragment = WebViewFragment_.builder()
                .title(mContext.getString(R.string.storefinder_title))
                .url(buildWebUrl(R.string.url_storefinder))
                .mScreenName(mContext.getString(R.string.tm_screen_storefinder))
                .mUserLocationEnabled(true)
                .build();
        webViewFragment.setOpenLinksInWebView(true);
        return webViewFragment;
    }

    public WebViewFragment getShoppingCartFragment() {
        return getFragment(R.string.shop_basket_title,
                R.string.url_basket,
                R.string.tm_screen_shopping_basket);
    }

    public String getSearchUrl(String searchString) {
        // The encoded term is appended directly after the search path, so "hand cream" becomes the
        // search URL followed by "hand+cream". The single-argument encode uses the platform's
        // default charset.
        return buildWebUrl(R.string.url_search) + URLEncoder.encode(searchString);
    }

    public WebViewFragment getBonusPointsFragment() {
        // The only fragment here built with requiresLogin true; its URL resource is used as it is.
        return WebViewFragment_.builder()
                .title(mContext.getString(R.string.bonus_club_title))
                .url(mContext.getString(R.string.url_bonus_club))
                .mRequiresLogin(true)
                .mScreenName(mContext.getString(R.string.tm_screen_bonus_points))
                .build();
    }

}
