/*
 * Robolectric tests of the main screen at a 360dp-wide, 1600dp-tall qualifier: launch and
 * first-start steps, drawer contents before and after login, closing the drawer by drag, the cart
 * badge fed by the cart page's script bridge, and campaign values taken from a view link. The
 * static helpers select, loginFromDrawer and newsStream are also imported by NewsTest, so changing
 * them changes both classes. select drives the drawer menu and then reads the shown screen.
 * loginFromDrawer builds on select and returns once the news screen is back. The server field and
 * the other helpers come from AppTest.
 */
package at.lanmelor.bipaapp.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import at.lanmelor.bipaapp.AppTest;
import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.screens.ContactFragment;
import at.lanmelor.bipaapp.presentation.screens.SplashScreen_;
import at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardFragment;
import at.lanmelor.bipaapp.presentation.screens.login.LoginFragment;
import at.lanmelor.bipaapp.presentation.screens.news.NewsFragment;
import at.lanmelor.bipaapp.presentation.screens.settings.SettingsFragment;
import at.lanmelor.bipaapp.presentation.screens.shop.ShopFragment;
import at.lanmelor.bipaapp.presentation.screens.shop.WishlistFragment;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherOverviewFragment;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewFragment;
import at.lanmelor.bipaapp.presentation.widgets.MenuWidget;
import at.lanmelor.bipaapp.presentation.widgets.navigationview.CustomNavigationView;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** J1 start, J2 drawer, J16 campaign hit. */
@Config(qualifiers = "w360dp-h1600dp")
public class MainScreenTest extends AppTest {

    /** Picks a drawer item as a tap on it does and returns the screen it shows. */
    static Fragment select(Activity main, int itemId) {
        // performIdentifierAction runs the same menu handling a tap would, without the drawer
        // having to be open or laid out.
        CustomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.getMenu().performIdentifierAction(itemId, 0);
        // Draining the main looper lets work the selection posted, such as a fragment transaction,
        // run before content(main) reads the shown fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return content(main);
    }

    /** Logs in on the drawer's login screen; the app then returns to the news stream. */
    static void loginFromDrawer(Activity main, String email, String password) {
        select(main, R.id.menu_item_login);
        // The decor view is passed so submitLogin can reach the login fields of whichever fragment
        // select just showed.
        submitLogin(main.getWindow().getDecorView(), email, password);
        // Login is only treated as done once the news screen is back, so callers can go on using
        // the drawer and stream at once.
        waitFor(() -> content(main) instanceof NewsFragment);
    }

    static RecyclerView newsStream(Activity main) {
        RecyclerView news = main.findViewById(R.id.lst_news);
        // Requires more than one item, not just a non-empty adapter. The null check comes first
        // because the list may have no adapter yet when the wait starts.
        waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() > 1);
        return news;
    }

    @Test
    public void launcherOpensNewsStreamAndRunsFirstStartSteps() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A cookie is planted for the server before launch, so the assertion after launch can only
        // pass if starting the app removed it.
        CookieManager.getInstance().setCookie(server.baseUrl(), "dwsid=stale");

        Activity main = launch();

        assertTrue(texts(newsStream(main)).contains("Neue Sonnenpflege"));
        assertNull(CookieManager.getInstance().getCookie(server.baseUrl()));
        // packageName + "_preferences" is the file Android's default shared preferences use.
        android.content.SharedPreferences prefs =
                app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // The defaults are the opposite of the expected values, so each assertion passes only if
        // the app actually wrote the flag.
        assertFalse(prefs.getBoolean("isFirstAppStart", true));
        assertTrue(prefs.getBoolean("upgradedToVersion333", false));
    }

    @Test
    public void drawerShowsScreensByLoginState() throws Exception {
        Activity main = launch();
        // Waits for the stream so the startup loads have finished before the drawer is used.
        newsStream(main);
        MenuWidget drawer = main.findViewById(R.id.menu);
        Menu items = ((CustomNavigationView) main.findViewById(R.id.navigation)).getMenu();

        // The toolbar home item opens the drawer.
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(drawer.isOpened());
        // While logged out, login is offered and the wishlist and card items are hidden.
        assertTrue(items.findItem(R.id.menu_item_login).isVisible());
        assertFalse(items.findItem(R.id.menu_item_wishlist).isVisible());
        assertFalse(items.findItem(R.id.menu_item_card).isVisible());
        assertTrue(select(main, R.id.menu_item_shop) instanceof ShopFragment);
        // Choosing an item also closes the drawer.
        assertFalse(drawer.isOpened());
        assertTrue(select(main, R.id.menu_item_storefinder) instanceof WebViewFragment);
        assertTrue(select(main, R.id.menu_item_contact) instanceof ContactFragment);
        assertTrue(select(main, R.id.menu_item_settings) instanceof SettingsFragment);
        assertTrue(select(main, R.id.menu_item_login) instanceof LoginFragment);

        loginFromDrawer(main, "anna@example.com", "Anna-Pass-1");
        shadowOf(main).clickMenuItem(android.R.id.home);
        // The same Menu object is read again after login, so these checks see visibility changed
        // in place on its items.
        assertFalse(items.findItem(R.id.menu_item_login).isVisible());
        assertTrue(items.findItem(R.id.menu_item_vouchers).isVisible());
        assertTrue(select(main, R.id.menu_item_wishlist) instanceof WishlistFragment);
        assertTrue(select(main, R.id.menu_item_card) instanceof CustomerCardFragment);
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(drawer.isOpened());
        assertTrue(select(main, R.id.menu_item_vouchers) instanceof VoucherOverviewFragment);
        // After the last selection, the activity reports the vouchers item as current.
        assertEquals(R.id.menu_item_vouchers, ((at.lanmelor.bipaapp.presentation.components.IMenuController) main)
                .getCurrentMenuItemId());
    }

    @Test
    public void dragClosesOpenDrawerExceptOnIgnoredView() throws Exception {
        Activity main = launch();
        newsStream(main);
        MenuWidget drawer = main.findViewById(R.id.menu);
        View navigation = main.findViewById(R.id.navigation);
        Rect area = new Rect();
        // The drag starts at the centre of the navigation view's on-screen rectangle, so it begins
        // on the view being added to and removed from the ignore list.
        navigation.getGlobalVisibleRect(area);

        shadowOf(main).clickMenuItem(android.R.id.home);
        // With the navigation view ignored, a drag starting on it must leave the open drawer open.
        drawer.addIgnoredView(navigation);
        dragLeft(drawer, area.centerX(), area.centerY());
        assertTrue(drawer.isOpened());

        // The same drag, once the view is no longer ignored, has to close the drawer.
        drawer.removeIgnoredView(navigation);
        dragLeft(drawer, area.centerX(), area.centerY());
        assertFalse(drawer.isOpened());
    }

    /** A finger drag from the point to the screen's left edge and beyond. */
    private static void dragLeft(View view, float x, float y) {
        // Every event shares this down time; event times grow by 20 ms per step and the up comes
        // at 100 ms.
        long down = SystemClock.uptimeMillis();
        // For a start at x = 180 the finger goes 180, 80, then -1820, far past the left edge, so
        // the move is long enough whatever distance the drawer needs.
        float[] steps = {x, x - 100, x - 2000};
        for (int i = 0; i < steps.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20,
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, steps[i], y, 0));
        }
        // The up is sent at the last move's x, so the gesture ends where the drag ended.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, steps[2], y, 0));
        // One second of posted work runs before the drawer's state is checked.
        idleFor(1000);
    }

    @Test
    public void basketBadgeShowsCartCount() throws Exception {
        Activity main = launch();
        newsStream(main);
        // the shop page adds to the cart on the server in the app's session, then tells the app
        addToCart("P-100001");
        addToCart("P-100002");
        // The cart screen's WebView holds the bridge the page would call.
        WebView page = select(main, R.id.menu_item_cart).getView().findViewById(R.id.webview);
        // The page's script sees this object under the name "Native"; the test calls it directly
        // with the count the page would send.
        Object bridge = shadowOf(page).getJavascriptInterface("Native");
        Method cart = bridge.getClass().getMethod("cart", String.class);
        // setAccessible lets invoke succeed even if the bridge's own class is not public.
        cart.setAccessible(true);
        // "2" matches the two products just added.
        cart.invoke(bridge, "2");

        shadowOf(main).clickMenuItem(android.R.id.home);
        TextView badge = (TextView) ((CustomNavigationView) main.findViewById(R.id.navigation)).getMenu()
                .findItem(R.id.menu_item_cart).getActionView();
        // contentEquals compares against the CharSequence the badge holds, whatever its concrete
        // type.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "2".contentEquals(badge.getText()));
        select(main, R.id.menu_item_news);
        // With items in the cart, the stream gains a cart entry.
        assertTrue(texts(newsStream(main)).contains("Ihr Warenkorb"));
    }

    @Test
    public void campaignLinkSendsCampaignHit() {
        // The view intent targets the splash screen directly, as a tapped link would, and carries
        // utm_source and utm_campaign in its query.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.shop.example/?utm_source=newsletter&utm_campaign=spring"))
                .setClass(RuntimeEnvironment.getApplication(), SplashScreen_.class);
        Robolectric.buildActivity(SplashScreen_.class, link).setup();

        // The log lines under this tag are joined into one string so one contains check covers
        // them all, and the message shows them if it fails.
        String hits = ShadowLog.getLogsForTag("GAv4").toString();
        // utm_source must come out as cs and utm_campaign as cn.
        assertTrue(hits, hits.contains("&cs=newsletter") && hits.contains("&cn=spring"));
    }

    /** A POST to the stand-in in the app's own cookie session (the app's CookieManager is the default handler). */
    private static void addToCart(String productId) throws Exception {
        // A plain HttpURLConnection, so the request goes through the default cookie handler rather
        // than the app's own client.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/AppInterface-AddProductToCart").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Gives a body such as {"productID":"P-100001"}.
        c.getOutputStream().write(("{\"productID\":\"" + productId + "\"}").getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and reads the status, so the cart is only known
        // changed once 200 comes back.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
