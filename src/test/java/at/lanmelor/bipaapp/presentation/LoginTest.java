/*
 * Runs the account screens: the login drawer entry, the standalone login screen with its error
 * dialogs, a Joe-only session that cannot be renewed, and the prompts shown when vouchers need a
 * login. Tests sign in through the UI or the Joe redirect and then reopen screens to see the new
 * state. The state comes from AppTest helpers such as waitFor, messageDialogTexts and
 * clickMessageDialogButton. vouchers builds the voucher overview, whose open triggers the login
 * checks.
 */
package at.lanmelor.bipaapp.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import at.lanmelor.bipaapp.AppTest;
import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.screens.MainActivity_;
import at.lanmelor.bipaapp.presentation.screens.login.JoeLoginActivity_;
import at.lanmelor.bipaapp.presentation.screens.login.LoginActivity_;
import at.lanmelor.bipaapp.presentation.screens.news.NewsFragment;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherOverviewActivity_;

public class LoginTest extends AppTest {

    @Test
    public void drawerLoginSwitchesToNewsStreamWithAccountItems() throws Exception {
        MainActivity_ main = launchAndShowMenuItem(R.id.menu_item_login);
        submitLogin(content(main).getView(), "anna@example.com", "Anna-Pass-1");
        waitFor(() -> content(main) instanceof NewsFragment);
        assertTrue(drawerItemVisible(main, R.id.menu_item_wishlist));
        // After login, the drawer swaps the login item for the account items.
        assertFalse(drawerItemVisible(main, R.id.menu_item_login));
    }

    @Test
    public void loginScreenShowsDialogsAndFinishesOkOnceLoggedIn() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class,
                LoginActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        View form = login.findViewById(android.R.id.content);

        // A password of only spaces counts as missing and gets the enter-email-and-password
        // dialog.
        submitLogin(form, "anna@example.com", "  ");
        waitFor(() -> messageDialogTexts(login).contains(login.getString(R.string.login_enter_email_and_password)));
        clickMessageDialogButton(login, login.getString(R.string.common_button_ok));

        submitLogin(form, "anna@example.com", "wrong");
        waitFor(() -> messageDialogTexts(login).contains(login.getString(R.string.login_alert_login_failed_message)));
        clickMessageDialogButton(login, login.getString(R.string.login_alert_login_failed_button));
        // A failed login keeps the screen open so the user can try again.
        assertFalse(login.isFinishing());

        // a failure that arrives while the screen is detached still lets the next login go out
        Fragment screen = login.getSupportFragmentManager().findFragmentById(android.R.id.content);
        submitLogin(form, "anna@example.com", "wrong");
        login.getSupportFragmentManager().beginTransaction().detach(screen).commitNow();
        // Gives the failing request time to complete while the screen is detached.
        runFor(1000);
        login.getSupportFragmentManager().beginTransaction().attach(screen).commitNow();
        submitLogin(form, "anna@example.com", "Anna-Pass-1");
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void failedRenewalOfExpiredSessionLogsOutAndOffersLogin() throws Exception {
        // Signed in through Joe, the app holds no password to renew the session with.
        JoeLoginActivity_ joe = Robolectric.buildActivity(JoeLoginActivity_.class,
                JoeLoginActivity_.intent(RuntimeEnvironment.getApplication()).shouldAuthenticateWithJoe(true).get())
                .setup().get();
        JoeTest.redirect(joe, "joe-auth-ben");
        waitFor(joe::isFinishing);
        server.expireSessions();

        // Opening vouchers needs a session, so the app tries a renewal. With no stored password it
        // fails and logs out.
        VoucherOverviewActivity_ vouchers = vouchers();
        waitFor(() -> messageDialogTexts(vouchers).contains(vouchers.getString(R.string.login_alert_logout_user_message)));
        clickMessageDialogButton(vouchers, vouchers.getString(R.string.login_alert_logout_user_button));
        next(vouchers, LoginActivity_.class);
        // After the logout, the drawer offers the login entry again.
        assertTrue(drawerItemVisible((MainActivity_) launch(), R.id.menu_item_login));
    }

    @Test
    public void promptsOpenLoginAndJoeLoginScreens() {
        VoucherOverviewActivity_ loggedOut = vouchers();
        // Signed out, the vouchers screen asks for a login first.
        waitFor(() -> messageDialogTexts(loggedOut).contains(loggedOut.getString(R.string.login_required_message)));
        clickMessageDialogButton(loggedOut, loggedOut.getString(R.string.settings_login));
        next(loggedOut, LoginActivity_.class);

        // Carla's account has moved to Joe, so signing in here is not enough and the screen asks
        // for a Joe login.
        loginOnLoginScreen("carla@example.com", "Carla-Pass-3");
        VoucherOverviewActivity_ joeRequired = vouchers();
        waitFor(() -> messageDialogTexts(joeRequired).contains(joeRequired.getString(R.string.login_joe_login_required_message)));
        clickMessageDialogButton(joeRequired, joeRequired.getString(R.string.joe_login));
        next(joeRequired, JoeLoginActivity_.class);
    }

    // ---- helpers for the account tests ----

    private static VoucherOverviewActivity_ vouchers() {
        // Builds and fully sets up a new voucher overview each time, so each call runs the
        // screen's login check again.
        return Robolectric.buildActivity(VoucherOverviewActivity_.class,
                VoucherOverviewActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
    }
}
