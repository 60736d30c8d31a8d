/*
 * Robolectric tests of the news stream and the news detail pager, reusing launch, login and
 * newsStream from MainScreenTest. row finds the stream's laid-out child that shows a text. pull
 * reproduces a swipe-to-refresh by calling the layout's own listener after turning on its spinner.
 * The tests cover loaded content, refresh, the promotion carousel, tile image rebinding, messages
 * generated after login and their dismissal, and where each kind of tile leads.
 */
package at.lanmelor.bipaapp.presentation;

import static at.lanmelor.bipaapp.presentation.MainScreenTest.loginFromDrawer;
import static at.lanmelor.bipaapp.presentation.MainScreenTest.newsStream;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import at.lanmelor.bipaapp.AppTest;
import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.business.INewsManager;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWPromotion;
import at.lanmelor.bipaapp.presentation.screens.news.NewsItemCell;
import at.lanmelor.bipaapp.presentation.screens.news.NewsPromotionCell;
import at.lanmelor.bipaapp.presentation.screens.news.NewsDetailActivity_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewActivity_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J3 news stream, J4 news detail pager. */
@Config(qualifiers = "w360dp-h1600dp")
public class NewsTest extends AppTest {

    /** The stream's row showing the text. */
    private static View row(RecyclerView news, String text) {
        // Only children currently attached to the RecyclerView are searched, not every adapter
        // item, and the first match wins.
        for (int i = 0; i < news.getChildCount(); i++) {
            if (texts(news.getChildAt(i)).contains(text)) {
                return news.getChildAt(i);
            }
        }
        // On a miss, all the stream's texts are printed to show what was there.
        throw new AssertionError("no row shows " + text + " in\n" + texts(news));
    }

    /** A pull on the stream: the layout shows its spinner and calls its listener; the load ends it. */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        // The listener is private in SwipeRefreshLayout, so reflection reads it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) only shows the spinner and does not notify the listener, so
        // onRefresh is called by hand next.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The pull counts as finished only when the app clears the spinner.
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void streamShowsLoadedNewsAndRefreshes() throws Exception {
        Activity main = launch();
        RecyclerView news = newsStream(main);
        String shown = texts(news);
        assertTrue(shown, shown.contains("Frühlingsputz fürs Bad") && shown.contains("Tipps vom Blog")
                && shown.contains("Jetzt sparen") && shown.contains("Alle Preise inkl. MwSt."));

        pull(main.findViewById(R.id.refresh_view));
        // Reloading the same server data must leave the stream's texts unchanged.
        assertEquals(shown, texts(news));

        // changed promotions rebuild the carousel's pages
        NewsPromotionCell promotions = (NewsPromotionCell) row(news, "Jetzt sparen");
        // The list is copied before reversing, so the manager's own list keeps its order.
        List<DWPromotion> changed = new ArrayList<>(graph(INewsManager.class).getPromotionItems());
        Collections.reverse(changed);
        promotions.setPromotionItems(changed);
        idleFor(100);
        // In reversed order, the carousel's texts begin with "Mehr erfahren".
        assertTrue(texts(promotions), texts(promotions).startsWith("Mehr erfahren"));

        // a tile bound again without an image drops the load still pending for its earlier one
        NewsItemCell tile = (NewsItemCell) row(news, "Neue Sonnenpflege");
        // An android.resource URI of a bundled drawable gives the tile a real load to leave
        // pending.
        tile.setImageUrl("android.resource://at.lanmelor.bipaapp/" + R.drawable.joe_card);
        tile.setImageUrl(null);
        // A second passes so a load left running for the dropped image would have time to land and
        // show it.
        runFor(1000);
        assertEquals(View.GONE, tile.findViewById(R.id.img_image).getVisibility());
    }

    @Test
    public void generatedMessagesShowAndDismiss() throws Exception {
        Activity main = launch();
        loginFromDrawer(main, "anna@example.com", "Anna-Pass-1");
        RecyclerView news = newsStream(main);
        // the welcome, birthday and voucher messages are generated as the customer's data arrives
        waitFor(() -> texts(news).contains("Willkommen, Anna!") && texts(news).contains("Neuer Gutschein"));
        String shown = texts(news);
        assertTrue(shown, shown.contains("Alles Gute zum Geburtstag!") && shown.contains("Neuer Gutschein"));

        // The dismiss area is a view inside the row, not the row itself.
        row(news, "Willkommen, Anna!").findViewById(R.id.area_dismiss).performClick();
        idleFor(500);
        assertFalse(texts(news).contains("Willkommen, Anna!"));
        // A reload after dismissal must not bring the welcome message back.
        pull(main.findViewById(R.id.refresh_view));
        assertFalse(texts(news).contains("Willkommen, Anna!"));
    }

    @Test
    public void tilesOpenTheirDetailOrPage() throws Exception {
        Activity main = launch();
        RecyclerView news = newsStream(main);

        row(news, "Neue Sonnenpflege").performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees the
        // following start.
        Intent shop = shadowOf(main).getNextStartedActivity();
        // This tile opens its page inside the app.
        assertEquals(WebViewActivity_.class.getName(), shop.getComponent().getClassName());
        row(news, "Tipps vom Blog").performClick();
        Intent external = shadowOf(main).getNextStartedActivity();
        // This tile hands its link to another app via a view intent.
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://blog.example.org/tipps", external.getDataString());

        row(news, "Frühlingsputz fürs Bad").performClick();
        NewsDetailActivity_ detail = next(main, NewsDetailActivity_.class);
        ViewPager pager = detail.findViewById(R.id.view_pager);
        // The pager holds two pages.
        assertEquals(2, pager.getAdapter().getCount());
        String page = texts(pager);
        assertTrue(page, page.contains("Mit unseren Tipps glänzt Ihr Bad im Handumdrehen."));
        clickShownText(detail, "Zum Sortiment");
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity_.class.getName(), link.getComponent().getClassName());
        // a link without a scheme names no host and opens outside the app
        clickShownText(detail, "Zu den Terminen");
        Intent schemeless = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, schemeless.getAction());
        // The stored link is passed on as it stands, without a scheme.
        assertEquals("www.lanmelor.at/beauty-tage", schemeless.getDataString());
    }
}
