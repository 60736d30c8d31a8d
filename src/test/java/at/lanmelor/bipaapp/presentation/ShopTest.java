/*
 * Robolectric tests of the shop screen's search suggestions and search page, its category filter
 * dialog, and the pages opened from the wishlist's shop item and the shop's cart button. Each test
 * starts the main screen on a drawer item, drives the views directly and waits for the WebView to
 * load the expected URL.
 */
package at.lanmelor.bipaapp.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import at.lanmelor.bipaapp.AppTest;
import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.screens.MainActivity_;
import at.lanmelor.bipaapp.presentation.screens.shop.CartOptionsButton;
import at.lanmelor.bipaapp.presentation.screens.shop.ShopActivity_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewActivity_;

import org.junit.Test;

public class ShopTest extends AppTest {

    @Test
    public void searchShowsSuggestionsAndOpensTheSearchPage() throws Exception {
        MainActivity_ main = launchAndShowMenuItem(R.id.menu_item_shop);
        EditText search = main.findViewById(R.id.txt_search);
        RecyclerView results = main.findViewById(R.id.lst_search_result);
        search.setText("sham");
        // "sham" has to produce exactly three suggestions in a visible list.
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 3);
        // A short idle lets the rows bind before their texts are read.
        idleFor(100);
        assertTrue(texts(results).contains("Shampoo Kamille"));

        // The keyboard's search action loads the search page for the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        WebView web = main.findViewById(R.id.webview);
        waitFor(() -> shadowOf(web).getLastLoadedUrl().endsWith("search?q=sham"));

        search.setText("xyzzy");
        // A query with no match shows the not-found panel, which repeats the query.
        waitFor(() -> main.findViewById(R.id.not_found_panel).getVisibility() == View.VISIBLE);
        assertTrue(texts(main.findViewById(R.id.not_found_panel)).contains("xyzzy"));
    }

    @Test
    public void categoryFilterListsServerCategoriesAndNavigates() throws Exception {
        MainActivity_ main = launchAndShowMenuItem(R.id.menu_item_shop);
        // The menu image opens the category filter as a dialog fragment tagged "navigation".
        main.findViewById(R.id.img_menu).performClick();
        idleFor(100);
        DialogFragment filter = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("navigation");
        RecyclerView list = filter.getDialog().findViewById(R.id.filter_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        idleFor(100);
        // Top-level categories are listed from the server in its order, each text ending in a
        // newline.
        assertEquals("Körper\nHaare\nMundpflege\nBaby\n", texts(list));
        list.getChildAt(0).performClick();
        idleFor(100);
        // Tapping the first category opens it in place: the list now starts with that category,
        // then its first subcategory and that subcategory's count.
        assertTrue(texts(list).startsWith("Körper\nDuschgel\n1\n"));
        list.getChildAt(1).performClick();
        WebView web = main.findViewById(R.id.webview);
        // Tapping the subcategory loads its category page.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().endsWith("/c/duschgel"));
    }

    @Test
    public void shopFromTheWishlistAndItsCartButtonOpenTheirPages() throws Exception {
        MainActivity_ main = launchAndShowMenuItem(R.id.menu_item_wishlist);
        // The wishlist's shop menu item starts the shop activity on the shop's start page.
        shadowOf(main).clickMenuItem(R.id.shop);
        ShopActivity_ shop = next(main, ShopActivity_.class);
        assertEquals("https://www.shop.example/", shadowOf((WebView) shop.findViewById(R.id.webview)).getLastLoadedUrl());

        View cart = shop.findViewById(R.id.txt_badge);
        // The badge sits inside the cart button, so the walk climbs parents from the badge until
        // it reaches the CartOptionsButton.
        while (!(cart instanceof CartOptionsButton)) {
            cart = (View) cart.getParent();
        }
        cart.performClick();
        WebViewActivity_ basket = next(shop, WebViewActivity_.class);
        // The cart button opens the cart page in the in-app WebView activity.
        assertEquals("https://www.drugstore.example/cart", shadowOf((WebView) basket.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
