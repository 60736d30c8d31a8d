/*
 * Subclass of ContactFragment that handles view binding, argument loading and threading. onCreate
 * copies fragment arguments into fields and builds the app-bar and web-view helpers. onCreateView
 * inflates the contact layout when the parent returns no view. onViewCreated fires the notifier so
 * that onViewChanged binds the progress bar, navigation buttons, web view, toolbar and
 * service-line click handlers before calling initView. performNavigation and reload are forced
 * onto the main thread, while reAuthenticate runs on a background executor. FragmentBuilder_
 * writes arguments under the same keys that injectFragmentArguments_ reads.
 */
package at.lanmelor.bipaapp.presentation.screens;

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
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewFragment;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactFragment_
    extends ContactFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by FragmentBuilder_, which writes them, and injectFragmentArguments_,
     * which reads them; renaming one side alone breaks argument passing.
     */
    public final static String URL_ARG = "url";
    public final static String TITLE_ARG = "title";
    public final static String M_REQUIRES_LOGIN_ARG = "mRequiresLogin";
    public final static String M_REQUIRES_JOE_LOGIN_CHECKS_ARG = "mRequiresJoeLoginChecks";
    public final static String M_USER_LOCATION_ENABLED_ARG = "mUserLocationEnabled";
    public final static String M_SCREEN_NAME_ARG = "mScreenName";
    /**
     * Root view from onCreateView; it is nulled in onDestroyView, so later lookups return null
     * instead of reaching into the old hierarchy.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same swap as in the activity: init_ registers this fragment on its own notifier while
        // that notifier is current, and the previous one is put back after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins, and the contact layout is only a fallback;
        // attachToRoot false leaves adding the view to the container to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_contact, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference bound in onViewChanged so the fragment keeps no views of a
        // destroyed hierarchy; they are bound again on the next onViewCreated.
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
        // init_ runs before super.onCreate, so the arguments and both helpers are already in place
        // when the parent's onCreate and the Dagger injection run.
        mAppBarHelper = AppBarHelper_.getInstance_(getActivity(), this);
        mWebViewHelper = WebViewHelper_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ContactFragment_.FragmentBuilder_ builder() {
        return new ContactFragment_.FragmentBuilder_();
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        mBtnNavBack = hasViews.internalFindViewById(R.id.btn_nav_back);
        mBtnNavForward = hasViews.internalFindViewById(R.id.btn_nav_forward);
        mWebView = ((WebView) hasViews.internalFindViewById(R.id.webview));
        mToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        View view_serviceline = hasViews.internalFindViewById(R.id.view_serviceline);
        // Each listener is attached only if its view exists in the layout, so a layout without a
        // given button simply gets no handler for it.
        if (mBtnNavBack!= null) {
            mBtnNavBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContactFragment_.this.onNavBack();
                }

            }
            );
        }
        if (mBtnNavForward!= null) {
            mBtnNavForward.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContactFragment_.this.onNavForward();
                }

            }
            );
        }
        if (view_serviceline!= null) {
            view_serviceline.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContactFragment_.this.onServiceLineClicked();
                }

            }
            );
        }
        // initView runs last, after all views and listeners are bound, so the parent's initView
        // and the contact title and URL work with the views already in place.
        initView();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Only keys that are present are copied, so a missing key leaves the field's current value
        // untouched; with no arguments at all nothing changes.
        if (args!= null) {
            if (args.containsKey(TITLE_ARG)) {
                title = args.getString(TITLE_ARG);
            }
            if (args.containsKey(URL_ARG)) {
                url = args.getString(URL_ARG);
            }
            if (args.containsKey(M_REQUIRES_LOGIN_ARG)) {
                mRequiresLogin = args.getBoolean(M_REQUIRES_LOGIN_ARG);
            }
            if (args.containsKey(M_REQUIRES_JOE_LOGIN_CHECKS_ARG)) {
                mRequiresJoeLoginChecks = args.getBoolean(M_REQUIRES_JOE_LOGIN_CHECKS_ARG);
            }
            if (args.containsKey(M_USER_LOCATION_ENABLED_ARG)) {
                mUserLocationEnabled = args.getBoolean(M_USER_LOCATION_ENABLED_ARG);
            }
            if (args.containsKey(M_SCREEN_NAME_ARG)) {
                mScreenName = args.getString(M_SCREEN_NAME_ARG);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the parent first; only request code 234 is also passed to
        // onLoginResult.
        if (requestCode == 234) {
            onLoginResult(resultCode);
        }
    }

    @Override
    protected void performNavigation(final String url) {
        // Runs inline when already on the main thread; otherwise the call is posted to the UI
        // thread with no delay, so the navigation happens later and the caller does not wait for
        // it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.performNavigation(url);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContactFragment_.super.performNavigation(url);
                }

            }
            , 0L);
        }
    }

    @Override
    protected void reload() {
        // Same main-thread rule as performNavigation.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.reload();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContactFragment_.super.reload();
                }

            }
            , 0L);
        }
    }

    @Override
    protected void reAuthenticate(final WebViewFragment.AuthenticatedCallback callback) {
        // Runs the parent's reAuthenticate off the main thread; any throwable goes to the default
        // uncaught-exception handler rather than being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ContactFragment_.super.reAuthenticate(callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ContactFragment_.FragmentBuilder_, ContactFragment>
    {


        @Override
        public ContactFragment build() {
            // Arguments go into a ContactFragment_, so the argument loading and view binding above
            // apply to it; each setter below returns the builder for chaining.
            ContactFragment_ fragment_ = new ContactFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ContactFragment_.FragmentBuilder_ title(String title) {
            args.putString(TITLE_ARG, title);
            return this;
        }

        public ContactFragment_.FragmentBuilder_ url(String url) {
            args.putString(URL_ARG, url);
            return this;
        }

        public ContactFragment_.FragmentBuilder_ mRequiresLogin(boolean mRequiresLogin) {
            args.putBoolean(M_REQUIRES_LOGIN_ARG, mRequiresLogin);
            return this;
        }

        public ContactFragment_.FragmentBuilder_ mRequiresJoeLoginChecks(boolean mRequiresJoeLoginChecks) {
            args.putBoolean(M_REQUIRES_JOE_LOGIN_CHECKS_ARG, mRequiresJoeLoginChecks);
            return this;
        }

        public ContactFragment_.FragmentBuilder_ mUserLocationEnabled(boolean mUserLocationEnabled) {
            args.putBoolean(M_USER_LOCATION_ENABLED_ARG, mUserLocationEnabled);
            return this;
        }

        public ContactFragment_.FragmentBuilder_ mScreenName(String mScreenName) {
            args.putString(M_SCREEN_NAME_ARG, mScreenName);
            return this;
        }

    }

}
