/*
 * Shows a full-screen progress popup with a message and an optional dimmed backdrop. The subclass
 * calls init once the views are bound. init fades the backdrop in, sets the text and restarts the
 * display time. Setting a cancel listener also decides whether the user can cancel the dialog. As
 * in the message dialog, dismissal waits for a fade-out when the backdrop is visible. A dialog
 * restored from saved state dismisses itself unless mSurvivesRestore is set.
 */
package at.lanmelor.bipaapp.presentation.components.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.base.BaseDialogFragment;
import at.bluesource.commonservices.ILogger;

import java.util.Date;

import javax.inject.Inject;

public class ProgressDialogFragment extends BaseDialogFragment {

	TextView mTxtMessage;

	View mViewDimmedBackground;

	@Inject
	ILogger mLogger;

	String mMessage;

	boolean mSurvivesRestore = false;

    boolean mDimmedBackgroundVisible = false;

	private DialogInterface.OnCancelListener mCancelListener;

	/**
	 * Set when the object is created, then set again by init each time the view is bound.
	 */
	private Date mDisplayDate = new Date();

	void setupStyle()
	{
		setStyle(STYLE_NORMAL, R.style.AppTheme_PopupOverlay);
	}

	public Date getDisplayDate() {
		return mDisplayDate;
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

		// Here the check calls this class's dismiss, so a restored dialog with a visible backdrop
		// still fades out before closing.
		if (savedInstanceState != null && !mSurvivesRestore)
			dismiss();
	}

    @Override
    public void dismiss() {
        // The isAdded check comes first because the animation needs the fragment's context.
        // Without a visible backdrop the dialog closes at once.
        if (this.isAdded() && mDimmedBackgroundVisible)
        {
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.fade_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ProgressDialogFragment.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mViewDimmedBackground.startAnimation(animation);
        }
        else
            super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Uses the same deferred fade-out as dismiss, ending in the state-loss variant.
        if (this.isAdded() && mDimmedBackgroundVisible)
        {
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.fade_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ProgressDialogFragment.super.dismissAllowingStateLoss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mViewDimmedBackground.startAnimation(animation);
        }
        else
            super.dismissAllowingStateLoss();
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Forwards the cancel to the stored listener, if one is set.
		if (mCancelListener != null)
			mCancelListener.onCancel(dialog);
	}

	void init()
	{
		Animation animation = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.fade_in);
		mViewDimmedBackground.startAnimation(animation);

		mDisplayDate = new Date();
		mTxtMessage.setText(mMessage);
		// GONE removes the backdrop from the layout entirely when it is not wanted.
		mViewDimmedBackground.setVisibility(mDimmedBackgroundVisible? View.VISIBLE : View.GONE);
	}

	public DialogInterface.OnCancelListener getCancelListener() {
		return mCancelListener;
	}

	public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
		this.mCancelListener = cancelListener;
		// A null listener makes the dialog non-cancelable, so Back or a touch outside will not
		// close it; any other listener allows cancelling.
		setCancelable(cancelListener != null);
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}

	public boolean getSurvivesRestore() {
		return mSurvivesRestore;
	}

	public void setSurvivesRestore(boolean survivesRestore) {
		this.mSurvivesRestore = survivesRestore;
	}

    public void setDimmedBackgroundVisible(boolean dimmedBackgroundVisible) {
        this.mDimmedBackgroundVisible = dimmedBackgroundVisible;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
