/*
 * Robolectric tests of the app's web-view screens. Each of the helper's four intents is opened as
 * a WebViewActivity_, and the test checks that the page loads the intent's "url" extra and shows
 * its "title" in the toolbar. The bonus-club menu item shows login prompts until a repository
 * login succeeds; after that it loads its page with the "dwcustomer_shopstub" cookie set. The
 * page's "Native" JavaScript interface is called through fromBridge to push a cart count into the
 * toolbar and to start the login flow.
 */
package at.lanmelor.bipaapp.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import at.lanmelor.bipaapp.AppTest;
import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.presentation.screens.MainActivity_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewActivity_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper_;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebPagesTest extends AppTest {

    @Test
    public void helperPagesLoadTheirUrls() throws Exception {
        Activity main = launch();
        WebViewHelper helper = WebViewHelper_.getInstance_(main);
        // The expected URL and title come from each intent's own extras, so the loop checks that
        // the page shows what its intent carries. It does not check fixed addresses.
        for (Intent intent : new Intent[]{helper.getRegisterActivityIntent(), helper.getActivationActivityIntent(),
                helper.getForgotPasswordIntent(), helper.getShoppingBasketActivityIntent()}) {
            Activity page = Robolectric.buildActivity(WebViewActivity_.class, intent).setup().get();
            WebView web = page.findViewById(R.id.webview);
            // The shadow records the last URL passed to the WebView's loadUrl, so this compares
            // the loaded address and not what is rendered.
            assertEquals(intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
            assertTrue(texts(page.findViewById(R.id.toolbar)).contains(intent.getStringExtra("title")));
        }
    }

    @Test
    public void loginGatedPageAsksForLoginOrJoeAndLoadsWithSessionCookiesLoggedIn() throws Exception {
        MainActivity_ main = launchAndShowMenuItem(R.id.menu_item_bonus_club);
        WebView web = main.findViewById(R.id.webview);
        // Without a login the page URL is still loaded, and the login prompt is shown over it in
        // the popup container.
        assertEquals(main.getString(R.string.url_bonus_club), shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(main.findViewById(R.id.popup_container)).contains(main.getString(R.string.login_required_message)));

        // Logging in as this first account is expected to give the Joe-specific prompt instead of
        // the plain login prompt. That prompt is waited for rather than asserted at once.
        graph(IUserRepository.class).login("carla@example.com", "Carla-Pass-3");
        showMenuItem(main, R.id.menu_item_bonus_club);
        waitFor(() -> texts(main.findViewById(R.id.popup_container)).contains(main.getString(R.string.login_joe_login_required_message)));

        // Only after the second account's login does the menu item load without either prompt. The
        // WebView is looked up again because the item was shown anew.
        graph(IUserRepository.class).login("ben@example.com", "Ben-Pass-2");
        showMenuItem(main, R.id.menu_item_bonus_club);
        WebView loggedIn = main.findViewById(R.id.webview);
        waitFor(() -> shadowOf(loggedIn).getLastLoadedUrl() != null);
        assertEquals(main.getString(R.string.url_bonus_club), shadowOf(loggedIn).getLastLoadedUrl());
        String prompts = texts(main.findViewById(R.id.popup_container));
        assertFalse(prompts.contains(main.getString(R.string.login_required_message)));
        assertFalse(prompts.contains(main.getString(R.string.login_joe_login_required_message)));
        String host = server.baseUrl().replaceAll("^https?://([^:/]+).*", "$1");
        assertTrue(CookieManager.getInstance().getCookie("https://" + host + "/").contains("dwcustomer_shopstub"));
    }

    @Test
    public void bridgeCartCountAndLoginReachTheApp() throws Exception {
        MainActivity_ main = launchAndShowMenuItem(R.id.menu_item_shop);
        // The bridge object is whatever the WebView registered under the JavaScript name "Native".
        // It is taken from the shadow so that its methods can be called as the page would.
        Object bridge = shadowOf((WebView) main.findViewById(R.id.webview)).getJavascriptInterface("Native");
        // The server's count, loaded on resume, would replace the page's if it arrived later.
        waitFor(() -> fieldValue(main, "mLoadCartTask") == null);
        // This calls the bridge's one-String method "cart" with "3", so the toolbar is expected to
        // show 3 afterwards.
        fromBridge(bridge, "cart", "3");
        waitFor(() -> texts(main.findViewById(R.id.toolbar)).contains("3"));

        showMenuItem(main, R.id.menu_item_wishlist);
        WebView wishlist = main.findViewById(R.id.webview);
        // With no arguments, the bridge's parameterless "login" method is called, and this is
        // expected to pop up a choice that includes the guest-order button.
        fromBridge(shadowOf(wishlist).getJavascriptInterface("Native"), "login");
        waitFor(() -> texts(main.findViewById(R.id.popup_container))
                .contains(main.getString(R.string.shop_checkout_alert_guest_order_button)));
        clickShownText(main, main.getString(R.string.shop_checkout_alert_guest_order_button));
        // Clicking the guest-order button is expected to make the wishlist WebView load the guest
        // checkout address.
        assertEquals("https://www.drugstore.example/checkout/guest", shadowOf(wishlist).getLastLoadedUrl());
    }

    /** Calls a method of the page's JavaScript interface on a thread of its own, as the WebView does. */
    static void fromBridge(Object bridge, String name, String... args) throws Exception {
        // The argument count picks the overload: none means a parameterless method, and anything
        // else means a method taking one String. Passing two or more strings makes invoke fail,
        // and that failure is rethrown below.
        Method method = args.length == 0 ? bridge.getClass().getMethod(name) : bridge.getClass().getMethod(name, String.class);
        // getMethod only finds public methods. Invoking one through reflection still fails when
        // the bridge's class is not public, unless access is opened here.
        method.setAccessible(true);
        // A one-element array lets the lambda hand back the failure, since a lambda can only
        // capture effectively final locals.
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                // The cast passes the strings as the argument list, not as one array argument. An
                // empty array matches the parameterless method.
                method.invoke(bridge, (Object[]) args);
            } catch (Throwable e) {
                failure[0] = e;
            }
        }, "JavaBridge");
        thread.start();
        // join makes the bridge call finish before the test goes on. Otherwise an exception thrown
        // on the other thread would never reach the test.
        thread.join();
        if (failure[0] != null) {
            // The test fails with the captured cause. For a method that threw, this is an
            // InvocationTargetException wrapping that method's own exception.
            throw new AssertionError(failure[0]);
        }
    }
}
