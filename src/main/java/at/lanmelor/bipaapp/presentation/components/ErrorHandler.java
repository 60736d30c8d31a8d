/*
 * Turns a failure into at most one warning dialog. matchesError sorts the throwable into a single
 * category by searching its cause chain in a fixed priority order. handleCommonError then tests
 * the categories the caller enabled and shows the matching dialog through AppDialogHelper, logging
 * the user out first when authentication has expired. Clicks go to the caller's listener or to
 * DefaultClickListener, which dismisses the dialog and, for the login button, opens the login
 * screen. getStatusCode reuses the same classification to read an HTTP status.
 */
package at.lanmelor.bipaapp.presentation.components;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.business.exceptions.AuthenticationExpiredException;
import at.lanmelor.bipaapp.business.exceptions.LoginException;
import at.lanmelor.bipaapp.presentation.screens.login.LoginActivity_;
import at.bluesource.commonservices.ILogger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * Maps errors to user dialogs. Callers OR the single-bit HANDLE_* values together, or pass one of
 * the combined values, to choose which error categories get a dialog.
 */
public class ErrorHandler
{

	/**
	 * Button ids passed into AppDialogHelper.ButtonDescriptor and handed back as the which
	 * argument of the click listener; DefaultClickListener switches on them.
	 */
	public static final int BUTTON_ID_LOGIN = 0;
	public static final int BUTTON_ID_CANCEL = 1;
	public static final int BUTTON_ID_OK = 2;
	public static final int BUTTON_ID_RETRY = 3;
	private IUserRepository userRepository;
	private ILogger mLogger;

	/**
	 * Each HANDLE_* value is a distinct bit, so flags combine with | and are tested with &; for
	 * example, HANDLE_RESOURCE_ACCESS | HANDLE_STATUS_CODE is 0x03.
	 */
	public static final int HANDLE_RESOURCE_ACCESS = 0x01;
	public static final int HANDLE_STATUS_CODE = 0x02;
	public static final int HANDLE_AUTHENTICATION_EXPIRED = 0x04;
	public static final int HANDLE_UNEXPECTED = 0x80;
	public static final int HANDLE_PARSE_EXCEPTION = 0x100;
	public static final int HANDLE_LOGIN_ERROR = 0x08;

	/**
	 * 0x01 | 0x100 | 0x02 = 0x103: network failures, unreadable JSON and HTTP error statuses, but
	 * not login, expired authentication or unexpected errors.
	 */
	public static final int HANDLE_ALL_NETWORK_RELATED = HANDLE_RESOURCE_ACCESS | HANDLE_PARSE_EXCEPTION | HANDLE_STATUS_CODE;
	/**
	 * 0xFFFFFF7F has every bit set except 0x80, so HANDLE_ALL & HANDLE_UNEXPECTED == 0 while all
	 * the other categories match.
	 */
	public static final int HANDLE_ALL = 0xFFFFFF7F; //XXXXXXXX XXXXXXXX XXXXXXXX 0XXXXXXX X-Wildcard

	private DefaultClickListener mDefaultClickListener = new DefaultClickListener();

	private AppDialogHelper mDialogHelper;
	private Activity mContext;

	@Inject
	public ErrorHandler(Activity context, AppDialogHelper dialogHelper,
						ILogger logger, IUserRepository userRepository)
	{
		mContext = context;
		mDialogHelper = dialogHelper;
		mLogger = logger;
		this.userRepository = userRepository;
	}

	public AppDialogHelper getDialogHelper()
	{
		return mDialogHelper;
	}

	public void setDialogHelper(AppDialogHelper mDialogHelper)
	{
		this.mDialogHelper = mDialogHelper;
	}

	public DialogInterface.OnClickListener getDefaultClickListener()
	{
		return mDefaultClickListener;
	}

	/**
	 * Shorthand that uses the default click listener and a plain OK button instead of a retry
	 * button.
	 */
	public boolean handleCommonError(Throwable error, int handlingFlags, boolean throwException)
	{
		return handleCommonError(error, handlingFlags, throwException, null, false);
	}

	/**
	 * Returns true when a dialog was shown. Each branch masks handlingFlags down to one bit before
	 * asking matchesError, so a branch fires only if the error's category is that bit and the
	 * caller enabled it. Because matchesError assigns exactly one category, at most one branch can
	 * match. Example: an UnknownHostException with HANDLE_ALL fails the login branch (0x08 & 0x01
	 * is 0) and shows the network dialog in the next branch.
	 */
	public boolean handleCommonError(Throwable error, int handlingFlags, boolean throwException, DialogInterface.OnClickListener onClickListener, boolean reloadButton)
	{
		mLogger.i(getClass().getName(), error.getMessage(), error);
		DialogInterface.OnClickListener listener = (onClickListener == null) ? mDefaultClickListener : onClickListener;

		// With reloadButton the positive button carries BUTTON_ID_RETRY, so a custom listener can
		// reload; the default listener only dismisses it. The login and unexpected branches ignore
		// this button and build their own.
		AppDialogHelper.ButtonDescriptor okButton;
		if (reloadButton)
		{
			okButton = new AppDialogHelper.ButtonDescriptor(BUTTON_ID_RETRY, mContext.getString(R.string.alert_loading_failed_reload), true);
		}
		else
		{
			okButton = new AppDialogHelper.ButtonDescriptor(BUTTON_ID_OK, mContext.getString(R.string.common_button_ok), true);
		}

		if (matchesError(error, (handlingFlags & HANDLE_LOGIN_ERROR)))
		{

            mDialogHelper.displayDialog(R.string.login_alert_login_failed_title,
                    R.string.login_alert_login_failed_message, R.drawable.popup_warning,
                    listener, new AppDialogHelper.ButtonDescriptor(BUTTON_ID_OK, mContext.getString(R.string.login_alert_login_failed_button), true));
			return true;
		}
		else if (matchesError(error, (handlingFlags & HANDLE_RESOURCE_ACCESS)))
		{
            mDialogHelper.displayDialog(R.string.alert_loading_failed_network_error_title, R.string.alert_loading_failed_network_error_message, R.drawable.popup_warning,
                    listener, okButton);
			return true;
		}
		else if (matchesError(error, (handlingFlags & HANDLE_AUTHENTICATION_EXPIRED)))
		{
            // The session is cleared before the dialog appears, so the user is already logged out
            // whether they pick cancel or login.
            userRepository.logoutBlocking();
            mDialogHelper.displayDialog(R.string.login_alert_logout_user_title, R.string.login_alert_logout_user_message, R.drawable.popup_warning,
                    listener,
                    new AppDialogHelper.ButtonDescriptor(BUTTON_ID_CANCEL, mContext.getString(R.string.common_button_cancel), true),
                    new AppDialogHelper.ButtonDescriptor(BUTTON_ID_LOGIN, mContext.getString(R.string.login_alert_logout_user_button), false));

            return true;
		}
		else if (matchesError(error, (handlingFlags & HANDLE_STATUS_CODE)))
		{
			mDialogHelper.displayDialog(R.string.alert_loading_failed_title, R.string.alert_loading_failed_message, R.drawable.popup_warning,
					listener, okButton);

			return true;
		}
		else if (matchesError(error, (handlingFlags & HANDLE_PARSE_EXCEPTION)))
		{
			mDialogHelper.displayDialog(R.string.alert_loading_failed_title, R.string.alert_loading_failed_message, R.drawable.popup_warning,
					listener, okButton);

			return true;
		}

		else if (matchesError(error, (handlingFlags & HANDLE_UNEXPECTED)))
		{
			mDialogHelper.displayDialog(R.string.alert_loading_failed_title, R.string.alert_loading_failed_message, R.drawable.popup_warning,
					listener,
					new AppDialogHelper.ButtonDescriptor(BUTTON_ID_OK, mContext.getString(R.string.common_button_ok), true));
			return true;
		}
		else
		{
			// No enabled category matched. With throwException the error is rethrown wrapped in an
			// unchecked RuntimeException; otherwise the caller gets false and must deal with the
			// error itself.
			mLogger.w(getClass().getName(), "Error " + error.getMessage() + " not handled");
			if(throwException)
			{
				throw new RuntimeException(error);
			}

			return false;
		}
	}

	/**
	 * Records a JSON parse failure to Crashlytics, first logging up to 1024 characters of the HTTP
	 * body when a RetrofitError sits in the cause chain. A failure while reading the body is
	 * recorded on its own and does not stop the original error from being recorded.
	 */
	private void trackJsonParseError(Throwable error)
	{
		RetrofitError retrofitError = getExceptionOfType(error, RetrofitError.class);
		if(retrofitError != null)
		{
			FirebaseCrashlytics.getInstance().log("found retrofit error");
            try
            {
                String body = (String) retrofitError.getBodyAs(String.class);
                if(body!=null) {
                    if(body.length()>=1024) {
                        body = body.substring(0, 1024);
                    }
                    FirebaseCrashlytics.getInstance().log(body);
                }
            }catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }
		}

		FirebaseCrashlytics.getInstance().recordException(error);
	}

	/**
	 * Returns true only if the error's category bit is set in handlingFlags. The category comes
	 * from the first test that fits, in this order: unknown host or socket timeout, Retrofit
	 * network error, wrong user or password, expired authentication, Retrofit HTTP error, JSON
	 * parse error, then any other non-null error. A null error matches nothing. An error whose
	 * chain holds both a timeout and an HTTP error counts only as resource access.
	 */
	public boolean matchesError(Throwable error, int handlingFlags)
	{
		if (getExceptionOfType(error, UnknownHostException.class) != null || getExceptionOfType(error, SocketTimeoutException.class) != null)
		{
			return (handlingFlags & HANDLE_RESOURCE_ACCESS) != 0;
		}

		RetrofitError retrofitError = getExceptionOfType(error, RetrofitError.class);
		if (retrofitError != null && retrofitError.getKind() == RetrofitError.Kind.NETWORK)
		{
			return (handlingFlags & HANDLE_RESOURCE_ACCESS) != 0;
		}

		// Other LoginException reasons fall through to the later tests and end up as unexpected
		// unless the chain holds something else.
		LoginException loginException = getExceptionOfType(error, LoginException.class);
		if(loginException != null && loginException.getReason() == LoginException.Reason.WRONG_USER_OR_PASSWORD) {
			return (handlingFlags & HANDLE_LOGIN_ERROR) != 0;
		}

		if (getExceptionOfType(error, AuthenticationExpiredException.class) != null)
		{
			return (handlingFlags & HANDLE_AUTHENTICATION_EXPIRED) != 0;
		}

		retrofitError = getExceptionOfType(error, RetrofitError.class);
		if (retrofitError != null && retrofitError.getKind() == RetrofitError.Kind.HTTP)
		{
			return (handlingFlags & HANDLE_STATUS_CODE) != 0;
		}

		// This case has a side effect: every call that reaches it records the error to
		// Crashlytics, including calls made from getStatusCode and from each branch of
		// handleCommonError.
		JsonParseException jsonParseException = getExceptionOfType(error, JsonParseException.class);
		if (jsonParseException != null)
		{
			trackJsonParseError(error);
			return (handlingFlags & HANDLE_PARSE_EXCEPTION) != 0;
		}

		if (error != null)
		{
			return (handlingFlags & HANDLE_UNEXPECTED) != 0;
		}

		return false;
	}

	/**
	 * Follows getCause from error onward and returns the first throwable that is an instance of
	 * exceptionClass or one of its subclasses, or null if none is found or error is null.
	 */
	public <T> T getExceptionOfType(Throwable error, Class<T> exceptionClass)
	{
		Throwable handledException = error;
		while (handledException != null && !exceptionClass.isAssignableFrom(handledException.getClass()))
		{
			handledException = handledException.getCause();
		}
		return (T) handledException;
	}

	/**
	 * Returns the HTTP status of a Retrofit HTTP error, or 0 otherwise. Because it goes through
	 * matchesError first, an error that ranks higher yields 0 even if it wraps an HTTP response;
	 * one example is an error whose chain also holds a SocketTimeoutException.
	 */
	public int getStatusCode(Throwable error)
	{
		if(matchesError(error, HANDLE_STATUS_CODE))
		{
			RetrofitError retrofitError = getExceptionOfType(error, RetrofitError.class);
			if (retrofitError != null && retrofitError.getKind() == RetrofitError.Kind.HTTP)
			{
				return retrofitError.getResponse().getStatus();
			}
		}

		return 0;
	}

	/**
	 * Used when the caller passes no listener. The login button opens the login screen, the other
	 * known ids just close the dialog, and unknown ids are ignored.
	 */
	private class DefaultClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			switch (which)
			{
			case BUTTON_ID_LOGIN:
				// SINGLE_TOP together with REORDER_TO_FRONT brings an existing login screen
				// forward instead of stacking a new one on top.
				LoginActivity_.intent(mContext).flags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).start();
				mDialogHelper.dismissDialog();
				break;
			case BUTTON_ID_CANCEL:
			case BUTTON_ID_OK:
			case BUTTON_ID_RETRY:
				mDialogHelper.dismissDialog();
                break;
			}
		}
	}

}
