/*
 * Sets up a WebViewFragment from its arguments, its helpers and its views, and moves some calls
 * onto the right thread. onCreate first runs init_, which copies the argument Bundle into fields,
 * registers this fragment for view callbacks and creates the two helpers, and only then calls the
 * parent's onCreate. onCreateView keeps the root view, and onViewCreated then triggers
 * onViewChanged, which looks up the child views, attaches the back and forward click handlers and
 * calls initView. performNavigation and reload always run on the main thread, while reAuthenticate
 * always runs on a background executor. FragmentBuilder_ writes values into the argument Bundle
 * under the same ARG keys that injectFragmentArguments_ reads back.
 */
package at.lanmelor.bipaapp.presentation.screens.webview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebViewFragment_
    extends WebViewFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * FragmentBuilder_ writes these argument keys and injectFragmentArguments_ reads them, so both
     * sides always use the same key for each field.
     */
    public final static String M_REQUIRES_JOE_LOGIN_CHECKS_ARG = "mRequiresJoeLoginChecks";
    public final static String M_USER_LOCATION_ENABLED_ARG = "mUserLocationEnabled";
    public final static String URL_ARG = "url";
    public final static String M_REQUIRES_LOGIN_ARG = "mRequiresLogin";
    public final static String TITLE_ARG = "title";
    public final static String M_SCREEN_NAME_ARG = "mScreenName";
    /**
     * Holds the listeners registered during init_, which is this fragment itself, and calls them
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view, kept from onCreateView until onDestroyView; while it is null,
     * internalFindViewById finds nothing.
     */
    private View contentView_;
    /**
     * Beans are stored per class, so a later putBean for the same class replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so that registerOnViewChangedListener in init_
        // registers with this fragment's notifier, and it is restored afterwards. init_ runs
        // before the parent's onCreate so that the arguments and helpers are already set when that
        // code runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or after onDestroyView, this returns null instead of searching a
        // missing view.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent class wins; the layout is inflated only when the parent returns
        // null, with attachToRoot false, as the fragment's returned view is expected to be.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_webview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed view tree; onViewChanged sets them again the next
        // time the view is created.
        contentView_ = null;
        mProgressBar = null;
        mBtnNavBack = null;
        mBtnNavForward = null;
        mWebView = null;
        mToolbar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Each onCreate creates new helper objects, with the activity as their Context.
        mAppBarHelper = AppBarHelper_.getInstance_(getActivity(), this);
        mWebViewHelper = WebViewHelper_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so onViewChanged, and through it initView, sees a
        // fully created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WebViewFragment_.FragmentBuilder_ builder() {
        return new WebViewFragment_.FragmentBuilder_();
    }

    @SuppressWarnings(value = "unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the layout yields null here; the click listeners below are
        // attached only when their button was found.
        mProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        mBtnNavBack = hasViews.internalFindViewById(R.id.btn_nav_back);
        mBtnNavForward = hasViews.internalFindViewById(R.id.btn_nav_forward);
        mWebView = ((WebView) hasViews.internalFindViewById(R.id.webview));
        mToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        if (mBtnNavBack!= null) {
            mBtnNavBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WebViewFragment_.this.onNavBack();
                }

            }
            );
        }
        if (mBtnNavForward!= null) {
            mBtnNavForward.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WebViewFragment_.this.onNavForward();
                }

            }
            );
        }
        // Called last, so initView can rely on every view field and both click handlers being set.
        initView();
    }

    private void injectFragmentArguments_() {
        // With no arguments, or without a given key, the field keeps its current value instead of
        // being reset.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(TITLE_ARG)) {
                title = args_.getString(TITLE_ARG);
            }
            if (args_.containsKey(URL_ARG)) {
                url = args_.getString(URL_ARG);
            }
            if (args_.containsKey(M_REQUIRES_LOGIN_ARG)) {
                mRequiresLogin = args_.getBoolean(M_REQUIRES_LOGIN_ARG);
            }
            if (args_.containsKey(M_REQUIRES_JOE_LOGIN_CHECKS_ARG)) {
                mRequiresJoeLoginChecks = args_.getBoolean(M_REQUIRES_JOE_LOGIN_CHECKS_ARG);
            }
            if (args_.containsKey(M_USER_LOCATION_ENABLED_ARG)) {
                mUserLocationEnabled = args_.getBoolean(M_USER_LOCATION_ENABLED_ARG);
            }
            if (args_.containsKey(M_SCREEN_NAME_ARG)) {
                mScreenName = args_.getString(M_SCREEN_NAME_ARG);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 234 is handled, and onLoginResult gets just the result code, not the
        // data Intent; every other code is ignored here.
        switch (requestCode) {
            // login request
            case  234:
                onLoginResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void performNavigation(final String url) {
        // On the main thread the parent runs at once; from any other thread it is posted with an
        // empty id and no delay, so this method returns before the navigation happens.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            WebViewFragment_.super.performNavigation(url);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    WebViewFragment_.super.performNavigation(url);
                }

            }
            , 0L);
        }
    }

    @Override
    protected void reload() {
        // Uses the same main-thread dispatch as performNavigation.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            WebViewFragment_.super.reload();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    WebViewFragment_.super.reload();
                }

            }
            , 0L);
        }
    }

    @Override
    protected void reAuthenticate(final WebViewFragment.AuthenticatedCallback callback) {
        // Even when called from the main thread, the parent's reAuthenticate runs on a background
        // thread, so callers must not expect the callback on the UI thread. Any Throwable is
        // passed to the default uncaught-exception handler instead of being left inside the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


                @Override
                public void execute() {
                    try {
                        WebViewFragment_.super.reAuthenticate(callback);
                    } catch (final Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }

            });
    }

    /**
     * Each setter puts one value into the argument Bundle and returns the builder for chaining.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<WebViewFragment_.FragmentBuilder_, WebViewFragment>
    {

        public WebViewFragment_.FragmentBuilder_ title(String title) {
            args.putString(TITLE_ARG, title);
            return this;
        }

        public WebViewFragment_.FragmentBuilder_ url(String url) {
            args.putString(URL_ARG, url);
            return this;
        }

        public WebViewFragment_.FragmentBuilder_ mRequiresLogin(boolean mRequiresLogin) {
            args.putBoolean(M_REQUIRES_LOGIN_ARG, mRequiresLogin);
            return this;
        }

        public WebViewFragment_.FragmentBuilder_ mRequiresJoeLoginChecks(boolean mRequiresJoeLoginChecks) {
            args.putBoolean(M_REQUIRES_JOE_LOGIN_CHECKS_ARG, mRequiresJoeLoginChecks);
            return this;
        }

        public WebViewFragment_.FragmentBuilder_ mUserLocationEnabled(boolean mUserLocationEnabled) {
            args.putBoolean(M_USER_LOCATION_ENABLED_ARG, mUserLocationEnabled);
            return this;
        }

        public WebViewFragment_.FragmentBuilder_ mScreenName(String mScreenName) {
            args.putString(M_SCREEN_NAME_ARG, mScreenName);
            return this;
        }

        @Override
        public WebViewFragment build() {
            // Creates the subclass rather than the base fragment, so that the argument reading,
            // view binding and thread handling above apply.
            WebViewFragment_ fragment_ = new WebViewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
