package at.lanmelor.bipaapp.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import at.lanmelor.bipaapp.AppTest;
import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.components.dialogs.MessageDialogFragment;
import at.lanmelor.bipaapp.presentation.screens.MainActivity_;
import at.lanmelor.bipaapp.presentation.screens.login.JoeLoginActivity_;
import at.lanmelor.bipaapp.presentation.screens.login.LoginActivity_;
import at.lanmelor.bipaapp.presentation.screens.news.NewsFragment;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherOverviewActivity_;

public class LoginTest extends AppTest {

    @Test
    public void drawerLoginSwitchesToNewsStreamWithAccountItems() throws Exception {
        MainActivity_ main = (MainActivity_) launch();
        main.showMenuItem(R.id.menu_item_login);
        idleFor(100);
        submit(content(main).getView(), "anna@example.com", "Anna-Pass-1");
        waitFor(() -> content(main) instanceof NewsFragment);
        assertTrue(drawerItemVisible(main, R.id.menu_item_wishlist));
        assertFalse(drawerItemVisible(main, R.id.menu_item_login));
    }

    @Test
    public void loginScreenShowsDialogsAndFinishesOkOnceLoggedIn() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class,
                LoginActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        View form = login.findViewById(android.R.id.content);

        submit(form, "anna@example.com", "  ");
        waitFor(() -> dialogTexts(login).contains(login.getString(R.string.login_enter_email_and_password)));
        clickDialogButton(login, login.getString(R.string.common_button_ok));

        submit(form, "anna@example.com", "wrong");
        waitFor(() -> dialogTexts(login).contains(login.getString(R.string.login_alert_login_failed_message)));
        clickDialogButton(login, login.getString(R.string.login_alert_login_failed_button));
        assertFalse(login.isFinishing());

        submit(form, "anna@example.com", "Anna-Pass-1");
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

        VoucherOverviewActivity_ vouchers = vouchers();
        waitFor(() -> dialogTexts(vouchers).contains(vouchers.getString(R.string.login_alert_logout_user_message)));
        clickDialogButton(vouchers, vouchers.getString(R.string.login_alert_logout_user_button));
        next(vouchers, LoginActivity_.class);
        assertTrue(drawerItemVisible((MainActivity_) launch(), R.id.menu_item_login));
    }

    @Test
    public void promptsOpenLoginAndJoeLoginScreens() {
        VoucherOverviewActivity_ loggedOut = vouchers();
        waitFor(() -> dialogTexts(loggedOut).contains(loggedOut.getString(R.string.login_required_message)));
        clickDialogButton(loggedOut, loggedOut.getString(R.string.settings_login));
        next(loggedOut, LoginActivity_.class);

        loginAs("carla@example.com", "Carla-Pass-3");
        VoucherOverviewActivity_ joeRequired = vouchers();
        waitFor(() -> dialogTexts(joeRequired).contains(joeRequired.getString(R.string.login_joe_login_required_message)));
        clickDialogButton(joeRequired, joeRequired.getString(R.string.joe_login));
        next(joeRequired, JoeLoginActivity_.class);
    }

    // ---- helpers for the account tests ----

    private static VoucherOverviewActivity_ vouchers() {
        return Robolectric.buildActivity(VoucherOverviewActivity_.class,
                VoucherOverviewActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
    }

    static Fragment content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("content");
    }

    static boolean drawerItemVisible(MainActivity_ main, int id) {
        return ((at.lanmelor.bipaapp.presentation.widgets.navigationview.CustomNavigationView) main.findViewById(R.id.navigation))
                .getMenu().findItem(id).isVisible();
    }

    static void submit(View form, String email, String password) {
        ((EditText) form.findViewById(R.id.txt_email)).setText(email);
        ((EditText) form.findViewById(R.id.txt_password)).setText(password);
        form.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in through the login screen, started as the settings screen starts it. */
    static void loginAs(String email, String password) {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class,
                LoginActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        submit(login.findViewById(android.R.id.content), email, password);
        waitFor(login::isFinishing);
    }

    static MessageDialogFragment dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageDialogFragment && f.getView() != null) {
                return (MessageDialogFragment) f;
            }
        }
        return null;
    }

    static String dialogTexts(FragmentActivity activity) {
        MessageDialogFragment dialog = dialog(activity);
        return dialog == null ? "" : texts(dialog.getView());
    }

    static void clickDialogButton(FragmentActivity activity, String text) {
        View button = find(dialog(activity).getView(), text, Button.class);
        if (button == null) {
            throw new AssertionError("no button " + text + " in " + dialogTexts(activity));
        }
        button.performClick();
        idleFor(500);
    }

    static View find(View view, String text) {
        return find(view, text, TextView.class);
    }

    static View find(View view, String text, Class<? extends TextView> type) {
        if (type.isInstance(view) && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
