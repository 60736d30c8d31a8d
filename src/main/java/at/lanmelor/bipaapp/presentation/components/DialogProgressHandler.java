/*
 * Shows and hides a loading or sending progress indicator. It appears either as a dialog or
 * embedded in a container view, and is found again by its fragment tag. Setters choose the mode,
 * the container, the dimming, the tag and an optional fragment manager, and they must be called
 * before showProgress to take effect. showProgress replaces any fragment already under the tag,
 * while dismissProgress keeps a shown indicator up for at least MIN_DISPLAY_TIME milliseconds
 * before removing it. createProgressAdapter links both to a Boolean progress callback.
 */
package at.lanmelor.bipaapp.presentation.components;

import android.content.DialogInterface;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.components.dialogs.ProgressDialogFragment;
import at.lanmelor.bipaapp.presentation.components.dialogs.ProgressDialogFragment_;
import at.bluesource.commonservices.ILogger;

import java.util.Date;

import javax.inject.Inject;

public class DialogProgressHandler {

	public static enum Mode { LOADING, SENDING };
	
	private final static String PROGRESS_DEFAULT_ID = "progress";
	/**
	 * Milliseconds a progress fragment must stay visible before dismissProgress removes it at
	 * once.
	 */
	private final static int MIN_DISPLAY_TIME = 1000;

	AppCompatActivity mContext;
	ILogger mLogger;
	
	private FragmentManager mFragmentManager;
	
	private Mode mMode;
	/**
	 * Zero means no inline container, so the progress is shown as a dialog.
	 */
	private int mContainerId = 0;
	private String mProgressId = PROGRESS_DEFAULT_ID;
	
	private boolean mDimEmbeddedBackground = true;
	
	@Inject
	public DialogProgressHandler(AppCompatActivity context, ILogger logger) {
		mContext = context;
		mLogger = logger;
	}
	
	public void setMode(Mode mode) {
		mMode = mode;
	}
	
	public void enableInlineMode(int containerId) {
		mContainerId = containerId;		
	}
	
	public void setInlineDimmedBackground(boolean dim) {
		mDimEmbeddedBackground = dim;
	}
	
	public void setFragmentManager(FragmentManager fragmentManager) {
		mFragmentManager = fragmentManager;
	}
	
	public void disableInlineMode() {
		mContainerId = 0;
	}
	
	public void setId(String id) {
		mProgressId = id;
	}
	
	public UiAsyncTask.ProgressHandler<Boolean> createProgressAdapter() {
		return new UiAsyncTask.ProgressHandler<Boolean>() {
			@Override
			public void setProgress(Boolean loading) {
				// A true value shows and false dismisses; a null Boolean throws on unboxing.
				if (loading)
					showProgress();
				else
					dismissProgress();
			}
		};
	}
		
	public void showProgress() {
		// Uses the explicitly set manager if there is one, else the activity's support manager;
		// dismissProgress picks the same way so both find the same tag.
		FragmentManager fragmentManager = mFragmentManager != null ? mFragmentManager : mContext.getSupportFragmentManager();
		FragmentTransaction tran = fragmentManager.beginTransaction();
	
		// An old fragment under the same tag is removed in the same transaction that adds the new
		// one, so only one is left after commit.
		Fragment f = fragmentManager.findFragmentByTag(mProgressId);
		if (f != null) {
			mLogger.d(getClass().getName(), "embedProgress found already an existing fragment - removing it: " + f);
			tran.remove(f);
		}
		
		ProgressDialogFragment fragment = ProgressDialogFragment_.builder().build();

		if (mContainerId != 0) {
			fragment.setDimmedBackgroundVisible(true);
			mLogger.d(getClass().getName(), "embedProgress add fragment: " + fragment);
		}
		fragment.setCancelable(fragment.getCancelListener() != null);
		// Only SENDING selects the sending text; LOADING and an unset (null) mode both show the
		// loading text.
		fragment.setMessage(mContext.getString(mMode == Mode.SENDING ? R.string.alert_sending_data_message : R.string.alert_loading_data_message));
		// This final call decides dimming: true only when embedding is requested and
		// mDimEmbeddedBackground is set, overriding the earlier assignment.
		fragment.setDimmedBackgroundVisible(mDimEmbeddedBackground && mContainerId != 0);
			
		// If the manager or activity is already going away nothing is committed, including the
		// removal of an old fragment.
		if (!fragmentManager.isDestroyed() && !mContext.isFinishing() && !mContext.isDestroyed()){
			// embed inline when the container view exists, otherwise show as dialog
			if (mContainerId == 0 || mContext.findViewById(mContainerId) == null)
				fragment.show(tran, mProgressId, true);
			else 
				tran.add(mContainerId, fragment, mProgressId).commitAllowingStateLoss();
			
			// Applies the transaction now, so a dismissProgress right after can already find the
			// fragment by its tag.
			fragmentManager.executePendingTransactions();
		}
	}
	
	public void dismissProgress() {
		FragmentManager fragmentManager = mFragmentManager != null ? mFragmentManager : mContext.getSupportFragmentManager();
		final DialogFragment prev = (DialogFragment)fragmentManager.findFragmentByTag(mProgressId);
		mLogger.d(getClass().getName(), "dismissProgressDialog found existing fragment: " + prev);
		
		if (prev != null && prev instanceof ProgressDialogFragment) {		
			// Milliseconds since the fragment recorded its display date; a
			// non-ProgressDialogFragment under the tag is left untouched.
			long time = new Date().getTime() - ((ProgressDialogFragment)prev).getDisplayDate().getTime();
			mLogger.d(getClass().getName(), "time since display: " + time);
			
			// Example: shown 300 ms ago gives delay 1000-300 = 700; at exactly 1000 ms the delayed
			// path runs with delay 0, and a negative age is capped at 1000.
			if (time > MIN_DISPLAY_TIME) {
				mLogger.d(getClass().getName(), "dismissing now");
				prev.dismissAllowingStateLoss();	
			}
			else {
				// keep the progress visible for at least MIN_DISPLAY_TIME
				long delay = Math.max(Math.min(MIN_DISPLAY_TIME - time, MIN_DISPLAY_TIME), 0);
				mLogger.d(getClass().getName(), "dismissing later in " + delay);
				
				// new Handler() binds to the calling thread's looper, so this path needs a thread
				// with a Looper; a failing delayed dismiss is only logged.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						try {
							mLogger.d(getClass().getName(), "dismissing from handle: " + prev);			
							prev.dismissAllowingStateLoss();
						} catch (Exception e) {
							mLogger.w(getClass().getName(), "Failed to dismiss progress", e);
						}
					}
				}, delay);
			}
		}		
	}
}
