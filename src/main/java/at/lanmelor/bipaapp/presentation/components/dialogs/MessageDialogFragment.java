/*
 * Shows a full-screen popup with an optional title, message and image, a list of buttons and an
 * optional dimmed backdrop. Callers fill the content through the setters. initView copies those
 * fields into the views once they are bound, and addButtonsToView inflates the buttons. Every
 * button click goes to one DialogInterface.OnClickListener, which receives the descriptor's unique
 * id. When the backdrop is shown, both dismiss paths first fade it out and only then close the
 * dialog. A dialog recreated from saved state closes itself unless mSurvivesRestore is set.
 */
package at.lanmelor.bipaapp.presentation.components.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.base.BaseDialogFragment;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.widgets.Button;
import at.lanmelor.bipaapp.presentation.widgets.TextView;
import at.lanmelor.bipaapp.presentation.widgets.util.DisplayUtil;

public class MessageDialogFragment extends BaseDialogFragment {

	/**
	 * View references are bound by the subclass once the layout exists and are cleared when the
	 * view is destroyed, so they can only be used between those two points.
	 */
	TextView mTxtTitle;

	TextView mTxtMessage;

	LinearLayout mViewImportantButtonPane;

	LinearLayout mViewButtonPane;

    View mViewDimmedBackground;

	ImageView mImgImage;

	/**
	 * initView reads these content fields only when the view is bound, so a value changed after
	 * that is not shown until the view is rebuilt.
	 */
	CharSequence mMessage;

	CharSequence mTitle;

	/**
	 * Zero means no image: initView then hides the ImageView instead of loading a resource.
	 */
	int mImageRes = 0;

	/**
	 * When false, a dialog rebuilt from saved state closes itself in onViewStateRestored.
	 */
	boolean mSurvivesRestore = false;

    boolean mDimmedBackgroundVisible = false;

	/**
	 * Read at click time rather than at bind time, so the listener can be set or replaced after
	 * the buttons exist.
	 */
	private DialogInterface.OnClickListener mClickListener;

	/**
	 * Neither the descriptors nor the click listener are written to saved state, so after
	 * recreation both are null and no buttons are added.
	 */
	AppDialogHelper.ButtonDescriptor[] mButtonDescriptors;

    /**
     * Removes any fragment already registered under the tag in the same transaction that shows the
     * new dialog, so the new one takes that tag's place. It builds the subclass, which binds the
     * views; the caller still sets the content on the returned instance.
     */
    public static MessageDialogFragment showMessage(FragmentActivity activity, final String tagName)
    {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(tagName);
        if (prev != null) {
            ft.remove(prev);
        }

        MessageDialogFragment frag = MessageDialogFragment_.builder().build();
        frag.show(ft, tagName, true);

        return frag;
    }

    @Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

		// A non-null bundle means the fragment is being recreated. Calling
		// super.dismissAllowingStateLoss directly skips this class's fade-out override, so the
		// dialog closes at once.
		if (savedInstanceState != null && !mSurvivesRestore)
			super.dismissAllowingStateLoss();
	}

	void setupStyle()
	{
		setStyle(STYLE_NORMAL, R.style.AppTheme_PopupOverlay);
	}

	void initView()
	{
		// With no message the text view is GONE, so it takes no space; with no title the layout's
		// own title text stays.
		mTxtMessage.setVisibility(mMessage != null ? View.VISIBLE : View.GONE);
		if (mMessage != null)
			mTxtMessage.setText(mMessage);
		if (mTitle != null)
			mTxtTitle.setText(mTitle);
		if (mImageRes != 0)
        {
            mImgImage.setImageResource(mImageRes);
            mImgImage.setVisibility(View.VISIBLE);
		}
        else
            mImgImage.setVisibility(View.GONE);
		addButtonsToView();

        // INVISIBLE keeps the backdrop's space in the layout while hiding it. The fade-in runs
        // only when the backdrop is shown.
        mViewDimmedBackground.setVisibility(mDimmedBackgroundVisible ? View.VISIBLE : View.INVISIBLE);
        if (mDimmedBackgroundVisible)
        {
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.fade_in);
            mViewDimmedBackground.startAnimation(animation);
        }

	}

    @Override
    public void onPause() {
        super.onPause();
        // Stops any fade that is still running on the backdrop when the fragment leaves the
        // foreground.
        mViewDimmedBackground.clearAnimation();
    }

    @Override
    public void dismiss() {
        // With a visible backdrop, the real dismissal waits for onAnimationEnd, so the dialog
        // stays on screen while the fade-out runs. The isAdded check comes first because the
        // animation needs the fragment's context. When the fragment is not added or there is no
        // backdrop, the dialog closes at once.
        if (this.isAdded() && mDimmedBackgroundVisible)
        {
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.fade_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MessageDialogFragment.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mViewDimmedBackground.startAnimation(animation);
        }
        else {
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Uses the same deferred fade-out as dismiss, but ends in the state-loss variant.
        if (this.isAdded() && mDimmedBackgroundVisible)
        {
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.fade_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MessageDialogFragment.super.dismissAllowingStateLoss();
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

    /**
     * On every call, sets the top margin of card_view to popup_vertical_margin plus the action bar
     * height. For example, 24 px + 56 px gives 80 px. The margin is assigned, not added, so
     * repeated calls give the same result. The cast requires card_view to sit in a FrameLayout.
     */
    @Override
    public Dialog getDialog() {
        Dialog dialog
                = super.getDialog();
        // onResume and each button click also call getDialog, so the card's top margin is set
        // again on each of those calls.
        if (dialog != null) {
            View div = dialog.findViewById(R.id.card_view);
            if (div != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) div.getLayoutParams();

                Resources r = getContext().getResources();
                int topMargin = r.getDimensionPixelSize(R.dimen.popup_vertical_margin);

                topMargin += DisplayUtil.getActionBarHeight(getContext());

                lp.topMargin = topMargin;
                div.setLayoutParams(lp);
            }
        }
        return dialog;
    }

	private void addButtonsToView()
	{
		// A null or empty array adds no buttons.
		if (mButtonDescriptors != null)
        {
            for (final AppDialogHelper.ButtonDescriptor buttonDesc : mButtonDescriptors)
            {
                int layoutId;
                LinearLayout parentView;

                // Important buttons go to their own pane with their own template. Within each pane
                // the buttons keep the order of the array.
                if (buttonDesc.isImportant())
                {
                    layoutId = R.layout.alert_button_important_template;
                    parentView = mViewImportantButtonPane;
                }
                else
                {
                    layoutId = R.layout.alert_button_template;
                    parentView = mViewButtonPane;
                }

                // The parent is passed only so that LinearLayout parameters are produced; the view
                // is added by hand below. For each descriptor the title, then the description,
                // then the button are appended, so the texts sit above their button.
                final Button btn = (Button) getLayoutInflater(null).inflate(layoutId, parentView, false);

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // If no listener is set, the click is ignored. Otherwise the listener gets
                        // the dialog and the descriptor's unique id as its which value.
                        if (mClickListener != null)
                            mClickListener.onClick(getDialog(), buttonDesc.getUniqueId());
                    }
                });

                TextView txtTitle = (TextView) getLayoutInflater(null).inflate(R.layout.alert_button_title_template, parentView, false);
                TextView txtDescription = (TextView) getLayoutInflater(null).inflate(R.layout.alert_button_description_template, parentView, false);



                if (buttonDesc.getTitle() != null && txtTitle != null)
                {
                    txtTitle.setText(buttonDesc.getTitle());
                    // Whenever a title or description is present, the button's template parameters
                    // are replaced by full width, wrapped height and zero margins.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0,0,0,0);
                    btn.setLayoutParams(params);

                    parentView.addView(txtTitle);
                }

                if (buttonDesc.getDescription() != null && txtDescription != null)
                {
                    txtDescription.setText(buttonDesc.getDescription());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0,0,0,0);
                    btn.setLayoutParams(params);

                    parentView.addView(txtDescription);
                }


                btn.setText(buttonDesc.getText());
                parentView.addView(btn);
            }
        }
	}

    @Override
    public void onResume() {
        // The window is stretched to fill the screen before super.onResume. The card is placed
        // inside it using the margin computed in getDialog.
        if (getDialog() != null)
        {
            WindowManager.LayoutParams params = getDialog().getWindow()
                    .getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }


        super.onResume();
    }

    public void setTitle(CharSequence title) {
        this.mTitle = title;
    }

    public void setMessage(CharSequence message) {
        this.mMessage = message;
    }

    public void setImageRes(int imageRes) {
        this.mImageRes = imageRes;
    }

    public void setSurvivesRestore(boolean survivesRestore) {
        this.mSurvivesRestore = survivesRestore;
    }

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void setButtons(AppDialogHelper.ButtonDescriptor[] buttonDescriptors) {
        this.mButtonDescriptors = buttonDescriptors;
    }

    /**
     * Read only by initView and the dismiss methods. Changing it after the view is bound does not
     * show or hide the backdrop, but it does change whether dismissal fades.
     */
    public void setDimmedBackgroundVisible(boolean dimmedBackgroundVisible) {
        this.mDimmedBackgroundVisible = dimmedBackgroundVisible;
    }
}
