/*
 * Login screen fragment. It checks the email and password fields, runs the repository login on a
 * background task and, on success, shows the news menu item. It also starts the Joe login and the
 * register, Joe register and forgot-password screens. Injected dependencies come from the activity
 * component in onCreate. LoginFragment_ fills in the views, mAppBarHelper, mWebViewHelper and
 * mButtonPadding, then calls initViews. The single mLoginTask field keeps at most one login
 * running per fragment.
 */
package at.lanmelor.bipaapp.presentation.screens.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.IMenuController;
import at.lanmelor.bipaapp.presentation.components.UiAsyncTask;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper;
import at.lanmelor.bipaapp.tracking.TrackedFragment;

import javax.annotation.Nullable;
import javax.inject.Inject;

public class LoginFragment extends TrackedFragment {

    /**
     * Chooses between a back arrow and the menu app bar in updateHomeButton. It is false by
     * default, so the menu bar is shown unless setShowBackButton(true) is called.
     */
    private boolean mShowBackButton = false;

    Toolbar mToolbar;

    EditText mTxtPassword;

    EditText mTxtEmail;

    Button mBtnForgotPassword;

    AppBarHelper mAppBarHelper;

    int mButtonPadding;

    @Inject
    AppDialogHelper mAppDialogHelper;

    WebViewHelper mWebViewHelper;

    /**
     * Applies the change at once, so mAppBarHelper must already be set; LoginFragment_ sets it in
     * onCreate.
     */
    public void setShowBackButton(boolean showBack) {
        mShowBackButton = showBack;
        updateHomeButton();
    }

    @Inject
    IUserRepository userRepository;

    @Inject
    DialogProgressHandler mProgressHandler;

    @Inject
    ErrorHandler mErrorHandler;

    /**
     * May hold null; redirectToNextScreen checks for null before using it.
     */
    @Nullable
    @Inject
    IMenuController mMenuController;

    /**
     * Non-null while a login runs; login ignores new requests until handleError or handleResult
     * clears it, so a second tap during a login does nothing.
     */
    private UiAsyncTask<String, Boolean, Void> mLoginTask;

    private void updateHomeButton() {
        if (mShowBackButton) {
            mAppBarHelper.setBackButton(true);
        } else {
            mAppBarHelper.setMenuAppBar(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens here, before any view exists, because initViews and the click handlers
        // use the injected helpers.
        BipaApplication_
                .getInstance()
                .appComponent
                .activityComponent(new ActivityModule(this))
                .inject(this);
    }

    /**
     * Called by LoginFragment_ once the views are bound. The progress mode is set here, before any
     * login can start.
     */
    void initViews() {
        mProgressHandler.setMode(DialogProgressHandler.Mode.SENDING);
        mAppBarHelper.enableActionBar(mToolbar);
        updateHomeButton();
        mAppBarHelper.setTitle(getString(R.string.login_title));

        // Keep the password text clear of the forgot-password button laid over the field
        mBtnForgotPassword.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The right padding is the button width plus mButtonPadding. For example, a button
                // from left 40 to right 160 with a padding of 16 gives 120 + 16 = 136 pixels.
                mTxtPassword.setPadding(mTxtPassword.getPaddingLeft(), mTxtPassword.getPaddingTop(), right - left + mButtonPadding, mTxtPassword.getPaddingBottom());
            }
        });

    }

    void onLoginClicked() {
        mEventSender.pushButtonPress(R.string.tm_button_login);
        String email = mTxtEmail.getText().toString().trim();
        // The password is sent as typed; input of only spaces in either field counts as empty and
        // shows the dialog without calling login.
        String password = mTxtPassword.getText().toString();

        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password.trim())) {
            mAppDialogHelper.displayDialog(R.string.common_error, R.string.login_enter_email_and_password,
                    R.drawable.popup_warning, R.string.common_button_ok);
        } else {
            login(email, password);
        }
    }

    private void login(final String email, final String password) {
        if (mLoginTask == null) {
            mLoginTask = new UiAsyncTask<String, Boolean, Void>() {
                @Override
                protected Void handleBackground(String... params) {
                    // The background step uses the captured email and password, not the execute
                    // params. The finally block turns progress off even when login throws; the
                    // exception then reaches handleError.
                    try {
                        publishProgress(true);
                        userRepository.login(email, password);
                    } finally {
                        publishProgress(false);
                    }

                    return null;
                }

                @Override
                protected void handleError(Throwable e) {
                    // Clearing the task first lets the user retry. The error is shown only while
                    // the fragment is still attached to an activity.
                    mLoginTask = null;
                    if (isAdded()) {
                        mErrorHandler.handleCommonError(e, -1, true);
                    }
                }

                @Override
                protected void handleResult(Void aVoid) {
                    mLoginTask = null;
                    redirectToNextScreen();
                }

            };
            mLoginTask.setProgressHandler(mProgressHandler.createProgressAdapter());

            mLoginTask.execute(email, password);
        }
    }

    /**
     * Shows the news menu item; without a menu controller nothing happens. LoginFragment_
     * overrides this method to run it on the UI thread.
     */
    void redirectToNextScreen() {
        if (mMenuController != null) {
            mMenuController.showMenuItem(R.id.menu_item_news);
        }
    }

    void onJoeLoginClicked() {
        // REQUEST_CODE_JOE_LOGIN must match the case in LoginFragment_.onActivityResult, or the
        // result is never handled.
        JoeLoginActivity_.intent(this)
                .shouldAuthenticateWithJoe(true)
                .startForResult(BaseActivity.REQUEST_CODE_JOE_LOGIN);
    }

    void onJoeRegisterClicked() {
        startActivity(mWebViewHelper.getJoeRegisterActivityIntent());
    }

    /**
     * Any result other than RESULT_OK leaves the user on this screen.
     */
    void onJoeLoginCompleted(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            redirectToNextScreen();
        }
    }

    void onForgotPasswordClicked() {
        mEventSender.pushButtonPress(R.string.tm_button_password_forgotten);
        startActivity(mWebViewHelper.getForgotPasswordIntent());
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.tm_screen_login);
    }

    void onRegisterClicked() {
        mEventSender.pushButtonPress(R.string.tm_button_registration);
        startActivity(mWebViewHelper.getRegisterActivityIntent());
    }
}
