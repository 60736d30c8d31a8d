package at.lanmelor.bipaapp.presentation.components;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;

/**
 * Drives the app bar of one screen: either the screen's own Toolbar (enableActionBar) or the
 * activity's window action bar (setAppStyleAppBar). The home button shows the drawer icon
 * (setMenuAppBar; the activity handles android.R.id.home) or the back arrow (setBackButton; home
 * then goes back through BaseActivity). Settings made before the app bar is set are applied when
 * it is set. mActivity is assigned by AppBarHelper_.
 */
public class AppBarHelper {

    AppCompatActivity mActivity;

    private ActionBar mActionBar;
    private LinearLayout mRightButtonPanel;

    private boolean mHomeEnabled = false;
    @DrawableRes
    private int mHomeIcon = 0;

    /**
     * Makes the toolbar the activity's action bar and adds an empty panel at its right end.
     */
    public void enableActionBar(Toolbar toolbar) {
        mActivity.setSupportActionBar(toolbar);
        mActionBar = mActivity.getSupportActionBar();

        mRightButtonPanel = new LinearLayout(toolbar.getContext());
        mRightButtonPanel.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.addView(mRightButtonPanel, new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        updateHomeButton();
    }

    /**
     * For activities without their own Toolbar: uses the action bar of the activity's window,
     * which its theme must supply.
     */
    public void setAppStyleAppBar() {
        mActionBar = mActivity.getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayShowHomeEnabled(false);
            mActionBar.setDisplayShowTitleEnabled(true);
        }

        updateHomeButton();
    }

    /**
     * A null title shows no title.
     */
    public void setTitle(String title) {
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    public void setMenuAppBar(boolean enabled) {
        setMenuAppBar(enabled, R.drawable.ic_menue);
    }

    public void setMenuAppBar(boolean enabled, @DrawableRes int iconRes) {
        mHomeEnabled = enabled;
        mHomeIcon = iconRes;
        setBackOnHomeEnabled(false);
        updateHomeButton();
    }

    public void setBackButton(boolean enabled) {
        mHomeEnabled = enabled;
        // 0 restores the theme's up arrow
        mHomeIcon = 0;
        setBackOnHomeEnabled(enabled);
        updateHomeButton();
    }

    public ViewGroup getRightButtonPanel() {
        return mRightButtonPanel;
    }

    private void setBackOnHomeEnabled(boolean enabled) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).setBackOnHomeEnabled(enabled);
        }
    }

    private void updateHomeButton() {
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(mHomeEnabled);
            mActionBar.setHomeAsUpIndicator(mHomeIcon);
        }
    }
}
