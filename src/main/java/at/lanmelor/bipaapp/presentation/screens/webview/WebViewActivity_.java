/*
 * Callers build the start intent with intent(...) and the IntentBuilder_ setters, which store each
 * value under its *_EXTRA key. onCreate copies those extras into the inherited fields before the
 * base onCreate runs, then watches the fragment manager and, on a fresh start, adds the fragment.
 * When the fragment's view appears, the lifecycle callback stores it in mFragment and calls
 * initView, which configures it from the fields read earlier. setIntent re-reads the extras but
 * does not call initView.
 */
package at.lanmelor.bipaapp.presentation.screens.webview;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads the extras into WebViewActivity and hosts a WebViewFragment_ in android.R.id.content.
 * initView runs each time the hosted fragment's view has been created, before the fragment starts.
 */
public final class WebViewActivity_
    extends WebViewActivity
    implements BeanHolder, HasViews
{

    /**
     * These keys are shared by the builder setters and injectExtras_, so renaming one changes both
     * the writing and the reading side.
     */
    public static final String TITLE_EXTRA = "title";
    public static final String URL_EXTRA = "url";
    public static final String OPEN_LINKS_IN_WEB_VIEW_EXTRA = "openLinksInWebView";
    public static final String M_REQUIRES_LOGIN_EXTRA = "mRequiresLogin";
    public static final String M_REQUIRES_JOE_LOGIN_CHECKS_EXTRA = "mRequiresJoeLoginChecks";
    public static final String M_SCREEN_NAME_EXTRA = "mScreenName";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so putBean for a class already present replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks_ = new FragmentManager.FragmentLifecycleCallbacks() {

        @Override
        public void onFragmentViewCreated(FragmentManager fm, androidx.fragment.app.Fragment f, View v, Bundle savedInstanceState) {
            // A fragment added to a container reports that container's id, so only the fragment in
            // android.R.id.content is taken; the cast assumes that fragment is a WebViewFragment.
            if (f.getId() == android.R.id.content) {
                mFragment = ((WebViewFragment) f);
                initView();
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes listeners registered during init_ and
        // super.onCreate attach here; restoring it afterwards keeps other constructions
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the fields already hold the extras when the base class and
        // injection run.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Registered before the transaction below so the new fragment's view creation is seen;
        // false limits the callbacks to this manager's own fragments, not their child fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks_, false);
        // A re-created activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // commitNow adds the fragment synchronously, so it is in the manager before onCreate
            // returns.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, WebViewFragment_.builder().build())
                    .commitNow();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after each setContentView variant lets registered listeners look up views in
        // the new content.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WebViewActivity_.IntentBuilder_ intent(Context context) {
        return new WebViewActivity_.IntentBuilder_(context);
    }

    public static WebViewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new WebViewActivity_.IntentBuilder_(fragment);
    }

    public static WebViewActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new WebViewActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T >T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    private void injectExtras_() {
        // getExtras returns null for an intent without extras, which the check below handles.
        Bundle extras_ = getIntent().getExtras();
        // Missing keys keep the field defaults of WebViewActivity.
        if (extras_!= null) {
            // The containsKey checks matter for the booleans: getBoolean on an absent key returns
            // false, which would turn the true defaults of openLinksInWebView and
            // mRequiresJoeLoginChecks into false.
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(OPEN_LINKS_IN_WEB_VIEW_EXTRA)) {
                openLinksInWebView = extras_.getBoolean(OPEN_LINKS_IN_WEB_VIEW_EXTRA);
            }
            if (extras_.containsKey(M_REQUIRES_LOGIN_EXTRA)) {
                mRequiresLogin = extras_.getBoolean(M_REQUIRES_LOGIN_EXTRA);
            }
            if (extras_.containsKey(M_REQUIRES_JOE_LOGIN_CHECKS_EXTRA)) {
                mRequiresJoeLoginChecks = extras_.getBoolean(M_REQUIRES_JOE_LOGIN_CHECKS_EXTRA);
            }
            if (extras_.containsKey(M_SCREEN_NAME_EXTRA)) {
                mScreenName = extras_.getString(M_SCREEN_NAME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The fields change, but a fragment already showing keeps its earlier settings until its
        // view is created again and initView runs.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WebViewActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WebViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so that
            // startForResult can deliver the result to it.
            super(fragment.getActivity(), WebViewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), WebViewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Preference order: support fragment, then framework fragment, then an Activity
            // context; the support fragment call passes no lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the activity is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter returns the builder for chaining and stores its value under the key
         * injectExtras_ reads.
         */
        public WebViewActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public WebViewActivity_.IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }

        public WebViewActivity_.IntentBuilder_ openLinksInWebView(boolean openLinksInWebView) {
            return super.extra(OPEN_LINKS_IN_WEB_VIEW_EXTRA, openLinksInWebView);
        }

        public WebViewActivity_.IntentBuilder_ mRequiresLogin(boolean mRequiresLogin) {
            return super.extra(M_REQUIRES_LOGIN_EXTRA, mRequiresLogin);
        }

        public WebViewActivity_.IntentBuilder_ mRequiresJoeLoginChecks(boolean mRequiresJoeLoginChecks) {
            return super.extra(M_REQUIRES_JOE_LOGIN_CHECKS_EXTRA, mRequiresJoeLoginChecks);
        }

        public WebViewActivity_.IntentBuilder_ mScreenName(String mScreenName) {
            return super.extra(M_SCREEN_NAME_EXTRA, mScreenName);
        }

    }

}
