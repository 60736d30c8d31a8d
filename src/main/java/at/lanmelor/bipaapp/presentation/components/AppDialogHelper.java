package at.lanmelor.bipaapp.presentation.components;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.components.dialogs.MessageDialogFragment;
import at.lanmelor.bipaapp.presentation.components.dialogs.MessageDialogFragment_;
import at.lanmelor.bipaapp.presentation.screens.login.JoeLoginActivity_;
import at.lanmelor.bipaapp.presentation.screens.login.LoginActivity_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper;
import at.bluesource.commonservices.ILogger;

import java.util.List;

/**
 * Shows one message dialog per tag, either inline in a container view or as a dialog. A button
 * click passes the button's unique id as "which" to the click listener; the dialog stays open
 * until dismissDialog is called. Always use it through AppDialogHelper_, which sets
 * mWebViewHelper and moves the dialog calls onto the main thread.
 */
public class AppDialogHelper {

    private final static String DIALOG_DEFAULT_ID = "dialog";

    private final static int BUTTON_ID_OK = 0;
    private final static int BUTTON_ID_LOGIN = 1;
    private final static int BUTTON_ID_CANCEL = 2;

    FragmentActivity mContext;
    ILogger mLogger;

    WebViewHelper mWebViewHelper;

    /**
     * 0 means no inline container, so dialogs are shown as dialogs.
     */
    private int mContainerId = 0;
    private String mDialogId = DIALOG_DEFAULT_ID;

    /**
     * The dialog this helper showed last; dismissDialog closes only this one.
     */
    private MessageDialogFragment mDialog;

    public void setContext(FragmentActivity context) {
        mContext = context;
    }

    public void setLogger(ILogger logger) {
        mLogger = logger;
    }

    public void enableInlineMode(@IdRes int containerId) {
        mContainerId = containerId;
    }

    /**
     * The tag of this helper's dialogs. A new dialog replaces any dialog under the same tag.
     */
    public void setId(String id) {
        mDialogId = id;
    }

    public void displayDialog(CharSequence title, CharSequence msg, int imageId, DialogInterface.OnClickListener clickListener, List<ButtonDescriptor> buttons) {
        displayDialog(title, msg, imageId, clickListener, buttons.toArray(new ButtonDescriptor[0]));
    }

    /**
     * A null message hides the message view; a null or 0 image hides the image.
     */
    public void displayDialog(CharSequence title, CharSequence message, Integer imageId, DialogInterface.OnClickListener clickListener, ButtonDescriptor... buttons) {
        MessageDialogFragment fragment = MessageDialogFragment_.builder().build();
        fragment.setTitle(title);
        fragment.setMessage(message);
        fragment.setImageRes(imageId != null ? imageId : 0);
        fragment.setClickListener(clickListener);
        fragment.setButtons(buttons);

        // Nothing is shown once the activity is finishing or destroyed.
        if (mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }

        // embed inline when the container view exists, otherwise show as dialog
        if (mContainerId == 0 || mContext.findViewById(mContainerId) == null) {
            mLogger.d(getClass().getName(), "show dialog: " + fragment);
            fragment.showDialog(mContext, mDialogId);
        } else {
            mLogger.d(getClass().getName(), "embed dialog: " + fragment);
            fragment.setDimmedBackgroundVisible(true);
            fragment.embedDialog(mContext, mDialogId, mContainerId);
        }
        mDialog = fragment;
    }

    public void displayDialog(int titleId, int msgId, int imgId, int buttonTextId) {
        displayDialog(mContext.getString(titleId), mContext.getString(msgId), imgId, mContext.getString(buttonTextId));
    }

    /**
     * One important button that only closes the dialog.
     */
    public void displayDialog(CharSequence title, CharSequence message, int imageId, String buttonText) {
        displayDialog(title, message, imageId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog();
            }
        }, new ButtonDescriptor(BUTTON_ID_OK, buttonText, true));
    }

    public void displayDialog(int titleId, int msgId, int imageId, DialogInterface.OnClickListener clickListener, List<ButtonDescriptor> buttons) {
        displayDialog(mContext.getString(titleId), mContext.getString(msgId), imageId, clickListener, buttons);
    }

    public void displayDialog(int titleId, int messageId, int imageId, DialogInterface.OnClickListener clickListener, ButtonDescriptor... buttons) {
        displayDialog(mContext.getString(titleId), mContext.getString(messageId), imageId, clickListener, buttons);
    }

    /**
     * Asks for the shop account login, which opens LoginActivity_. The cancel button, when
     * offered, only closes the dialog.
     */
    public void displayLoginDialog(boolean cancelButton) {
        displayPrompt(R.string.login_title, R.string.login_required_message, 0,
                R.string.settings_login, cancelButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == BUTTON_ID_LOGIN) {
                            LoginActivity_.intent(mContext).start();
                        }
                        dismissDialog();
                    }
                });
    }

    /**
     * Asks for the Joe login, which starts JoeLoginActivity_ for the result loginCode.
     */
    public void displayJoeLoginDialog(boolean cancelButton, final int loginCode) {
        displayPrompt(R.string.joe_login, R.string.login_joe_login_required_message, R.drawable.joe_logo_dialog_fertig,
                R.string.joe_login, cancelButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == BUTTON_ID_LOGIN) {
                            JoeLoginActivity_.intent(mContext)
                                    .shouldAuthenticateWithJoe(true)
                                    .startForResult(loginCode);
                        }
                        dismissDialog();
                    }
                });
    }

    /**
     * The account is not linked with a Joe user yet: the button opens the Joe landing page. The
     * login code is not used by this prompt.
     */
    public void displayJoeLinkRequiredDialog(boolean cancelButton, int loginCode) {
        displayPrompt(R.string.login_error_joe_link_required_title, R.string.login_error_joe_link_required_message, R.drawable.joe_logo_dialog_fertig,
                R.string.login_error_joe_link_required_login, cancelButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == BUTTON_ID_LOGIN) {
                            mContext.startActivity(mWebViewHelper.getJoeLandingPageIntent());
                        }
                        dismissDialog();
                    }
                });
    }

    private void displayPrompt(int titleId, int messageId, int imageId, int buttonTextId, boolean cancelButton, DialogInterface.OnClickListener clickListener) {
        ButtonDescriptor loginButton = new ButtonDescriptor(BUTTON_ID_LOGIN, mContext.getString(buttonTextId), true);
        if (cancelButton) {
            displayDialog(titleId, messageId, imageId, clickListener, loginButton,
                    new ButtonDescriptor(BUTTON_ID_CANCEL, mContext.getString(R.string.common_button_cancel), false));
        } else {
            displayDialog(titleId, messageId, imageId, clickListener, loginButton);
        }
    }

    /**
     * Closes the dialog this helper showed last, if it is still shown.
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isAdded()) {
            mDialog.dismissAllowingStateLoss();
        }
        mDialog = null;
    }

    public void displayToast(int messageId) {
        Toast.makeText(mContext, messageId, Toast.LENGTH_SHORT).show();
    }

    public void displayToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A dialog button. Important buttons go to the dialog's important pane. A title and a
     * description, when given, are shown above the button.
     */
    public static class ButtonDescriptor {

        private int mUniqueId;
        private String mText;
        private String mTitle;
        private String mDescription;
        private boolean mImportant;

        public ButtonDescriptor(int uniqueId, String text, boolean important) {
            this(uniqueId, text, null, null, important);
        }

        public ButtonDescriptor(int uniqueId, String text, String title, String description, boolean important) {
            mUniqueId = uniqueId;
            mText = text;
            mTitle = title;
            mDescription = description;
            mImportant = important;
        }

        public int getUniqueId() {
            return mUniqueId;
        }

        public String getText() {
            return mText;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getDescription() {
            return mDescription;
        }

        public boolean isImportant() {
            return mImportant;
        }
    }
}
