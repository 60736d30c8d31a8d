/*
 * Robolectric tests of the settings screen logged out and after a logout. rows renders every
 * adapter position so rows outside the visible area still count. click finds a row by its first
 * line and clicks it through the ListView as a tap would. The logged-out test checks hidden shop
 * rows, the version row, the terms page and the login entry. The other test logs in on the login
 * screen first, then logs out through the confirm dialog and checks the rebuilt rows and drawer.
 */
package at.lanmelor.bipaapp.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;

import at.lanmelor.bipaapp.AppTest;
import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.screens.MainActivity_;
import at.lanmelor.bipaapp.presentation.screens.login.LoginActivity_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewActivity_;

public class SettingsTest extends AppTest {

    @Test
    public void loggedOutSettingsOfferLoginLinksAndVersion() throws Exception {
        MainActivity_ main = settings();
        String rows = rows(main);
        assertFalse(rows.contains(main.getString(R.string.settings_heading_online_shop)));
        // The version row shows its label, a line break, then the version and build number.
        assertTrue(rows.contains(main.getString(R.string.settings_version) + "\n3.6.0.62899 (66)"));

        click(main, main.getString(R.string.settings_show_terms));
        WebViewActivity_ terms = next(main, WebViewActivity_.class);
        WebView web = terms.findViewById(R.id.webview);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The terms URL is the shop base with the url_terms string appended.
        assertEquals("https://shop.example/" + main.getString(R.string.url_terms), shadowOf(web).getLastLoadedUrl());

        click(main, main.getString(R.string.settings_login));
        next(main, LoginActivity_.class);
    }

    @Test
    public void logoutClearsAccountAndRebuildsRows() throws Exception {
        loginOnLoginScreen("anna@example.com", "Anna-Pass-1");
        MainActivity_ main = settings();
        assertTrue(rows(main).contains(main.getString(R.string.settings_heading_online_shop)));
        assertTrue(rows(main).contains("anna@example.com"));

        click(main, main.getString(R.string.settings_log_out));
        // Logout first asks for confirmation; the dialog's button of the same label confirms it.
        waitFor(() -> messageDialogTexts(main).contains(main.getString(R.string.settings_logout_alert_message)));
        clickMessageDialogButton(main, main.getString(R.string.settings_log_out));

        String rows = rows(main);
        assertTrue(rows.contains(main.getString(R.string.settings_login)));
        assertFalse(rows.contains("anna@example.com"));
        assertFalse(rows.contains(main.getString(R.string.settings_heading_online_shop)));
        // After logout the drawer offers login again.
        assertTrue(drawerItemVisible(main, R.id.menu_item_login));
    }

    private static MainActivity_ settings() throws Exception {
        return launchAndShowMenuItem(R.id.menu_item_settings);
    }

    private static ListView list(MainActivity_ main) {
        return content(main).getView().findViewById(R.id.settings_list);
    }

    /** The texts of all rows, whether scrolled into view or not. */
    private static String rows(MainActivity_ main) {
        ListView list = list(main);
        StringBuilder out = new StringBuilder();
        // getView with a null convertView asks the adapter for a new view per position, without
        // needing the row on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    private static void click(MainActivity_ main, String text) {
        ListView list = list(main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The label has to match the row's whole first line, so a label that is only the start
            // of a longer first line does not match.
            if (texts(list.getAdapter().getView(i, null, list)).startsWith(text + "\n")) {
                // The item id passed is the position itself.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(main));
    }
}
