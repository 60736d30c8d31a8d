/*
 * Walks through the Joe sign-in screens with Robolectric. It opens the sign-in for a result and
 * feeds the page's redirect straight to the screen's WebViewClient. It then hands the finished
 * screen's result back to the caller by hand, because Robolectric does not pass results between
 * activities. This covers both a fresh Joe login and the migration that links an existing account.
 */
package at.lanmelor.bipaapp.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import at.lanmelor.bipaapp.AppTest;
import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.screens.MainActivity_;
import at.lanmelor.bipaapp.presentation.screens.login.JoeLoginActivity_;
import at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeActivity_;
import at.lanmelor.bipaapp.presentation.screens.news.NewsFragment;
import at.lanmelor.bipaapp.presentation.screens.news.NewsMessageCell;

public class JoeTest extends AppTest {

    /** The redirect the Joe sign-in page ends with (JoeLoginViewModel's redirect_uri). */
    private static final String REDIRECT = "https://www.shop.example/s/AT/club-migrate?code=";

    @Test
    public void joeLoginFromLoginScreenSignsInAndShowsNewsStream() throws Exception {
        MainActivity_ main = launchAndShowMenuItem(R.id.menu_item_login);
        content(main).getView().findViewById(R.id.btn_joe_login).performClick();

        // Peek keeps a copy of the for-result request. Its intent is needed later to hand the
        // result back through receiveResult.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        JoeLoginActivity_ joe = next(main, JoeLoginActivity_.class);
        redirect(joe, "joe-auth-ben");
        waitFor(joe::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(joe).getResultCode());

        // The result is delivered by hand, which makes the main screen continue with the login.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        waitFor(() -> content(main) instanceof NewsFragment);
        assertTrue(drawerItemVisible(main, R.id.menu_item_wishlist));
    }

    @Test
    public void migrationMessageLinksAccountWithJoeRenewingExpiredSession() throws Exception {
        loginOnLoginScreen("anna@example.com", "Anna-Pass-1");
        MainActivity_ main = (MainActivity_) launch();
        RecyclerView news = main.findViewById(R.id.lst_news);
        String title = main.getString(R.string.news_generated_message_migration_title);
        waitFor(() -> find(news, title) != null);
        View cell = find(news, title);
        // find returns the view that shows the title. The loop climbs to the enclosing cell, which
        // is the view that gets clicked.
        while (!(cell instanceof NewsMessageCell)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();

        MigrateToJoeActivity_ migrate = next(main, MigrateToJoeActivity_.class);
        find(migrate.getWindow().getDecorView(), migrate.getString(R.string.joe_login)).performClick();
        idleFor(100);
        Intent request = shadowOf(migrate).peekNextStartedActivityForResult().intent;
        JoeLoginActivity_ joe = next(migrate, JoeLoginActivity_.class);
        redirect(joe, "joe-link-anna");
        waitFor(joe::isFinishing);
        // The session is expired before the result arrives, so the link call has to re-login with
        // the stored credentials first.
        server.expireSessions(); // the link call renews the session with the stored credentials

        // Forwards the Joe screen's real result code and intent, so the migration screen reads the
        // code the redirect produced.
        shadowOf(migrate).receiveResult(request, shadowOf(joe).getResultCode(), shadowOf(joe).getResultIntent());
        waitFor(migrate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(migrate).getResultCode());

        main.showMenuItem(R.id.menu_item_news);
        // Back on the news stream, a dialog must report that the migration succeeded.
        waitFor(() -> messageDialogTexts(main).contains(main.getString(R.string.migrate_to_joe_success_text)));
    }

    /** Hands the sign-in page's redirect to the screen's WebViewClient, as the WebView would. */
    static void redirect(JoeLoginActivity_ joe, String code) {
        WebView web = joe.findViewById(R.id.webView);
        // The code is appended to the redirect URL, and the client reads it from there. Its return
        // value is not checked.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, REDIRECT + code);
    }
}
