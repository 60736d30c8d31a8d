package at.lanmelor.bipaapp.presentation.screens.webview;

import android.os.Bundle;

import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;

/**
 * Shows one web page in a WebViewFragment with a back button. WebViewActivity_ reads the extras,
 * hosts the fragment and calls initView once the fragment's view exists.
 */
public class WebViewActivity extends BaseActivity {

    String title;

    String url;

    boolean openLinksInWebView = true;

    boolean mRequiresLogin = false;

    boolean mRequiresJoeLoginChecks = true;

    String mScreenName;

    WebViewFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BipaApplication_.getInstance().appComponent.activityComponent(new ActivityModule(this)).inject(this);
    }

    /**
     * Needs mFragment with its view; the url is set last so the page loads with everything else
     * in place.
     */
    void initView() {
        mFragment.setShowBackButton(true);
        mFragment.setTitle(title);
        mFragment.setOpenLinksInWebView(openLinksInWebView);
        mFragment.setRequiresLogin(mRequiresLogin, mRequiresJoeLoginChecks);
        mFragment.setScreenName(mScreenName);
        mFragment.setUrl(url);
    }
}
