/*
 * Wraps ShopFragment with lifecycle hooks that inject arguments and helpers, bind views and
 * listeners, and move chosen calls onto the right thread. onCreate registers this fragment with
 * its notifier and copies the arguments bundle into fields before the superclass onCreate runs.
 * onCreateView keeps the root view, inflating fragment_shop when the superclass returns none, and
 * onViewCreated fires the notifier so onViewChanged looks up views, attaches click and text
 * listeners and calls initView. performNavigation, reload and onCartUpdated run on the main
 * thread, while reAuthenticate runs in a background task. FragmentBuilder_ packs the same argument
 * keys into a bundle and creates the fragment.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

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

public final class ShopFragment_
    extends ShopFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These bundle keys are written by FragmentBuilder_ and read by injectFragmentArguments_.
     * Changing one string on one side silently stops that field from being passed.
     */
    public final static String M_REQUIRES_JOE_LOGIN_CHECKS_ARG = "mRequiresJoeLoginChecks";
    public final static String URL_ARG = "url";
    public final static String M_SCREEN_NAME_ARG = "mScreenName";
    public final static String TITLE_ARG = "title";
    public final static String M_USER_LOCATION_ENABLED_ARG = "mUserLocationEnabled";
    public final static String M_REQUIRES_LOGIN_ARG = "mRequiresLogin";
    /**
     * This holds the root view from onCreateView. It is null before that and after onDestroyView,
     * and internalFindViewById returns null in both cases.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * This map backs getBean and putBean. It is keyed by class, so a second putBean for the same
     * class replaces the first bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is active while init_ runs, so the registerOnViewChangedListener
        // call inside it attaches this fragment to onViewChangedNotifier_. The previous notifier
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // This runs after init_, so the superclass onCreate already sees the injected argument
        // fields and both helpers.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when no root view exists, which happens before
        // onCreateView or after onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null root from the superclass wins. Only a null result leads to inflating
        // fragment_shop, unattached, because the fragment host attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shop, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Every bound view reference is cleared once the view is torn down, so the fragment holds
        // no part of the old hierarchy and a later onViewCreated binds them afresh.
        super.onDestroyView();
        contentView_ = null;
        mProgressBar = null;
        mBtnNavBack = null;
        mBtnNavForward = null;
        mWebView = null;
        mToolbar = null;
        mLstAutosuggest = null;
        mTxtSearch = null;
        mAutoSuggestPanel = null;
        mNotFoundPanel = null;
        mTxtNotFoundText = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Helpers are set in onCreate, before any view exists, so they are ready when initView
        // runs at the end of onViewChanged.
        mAppBarHelper = AppBarHelper_.getInstance_(getActivity(), this);
        mWebViewHelper = WebViewHelper_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing after the superclass onViewCreated triggers onViewChanged below, with this
        // fragment serving as the source of view lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * For example, builder().url(u).title(t).build() gives a fragment whose onCreate copies u into
     * url and t into title.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never put. The unchecked cast relies on putBean's
        // typed signature.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is found in contentView_ by id. An id absent from the layout leaves its field
        // null.
        mProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        mBtnNavBack = hasViews.internalFindViewById(R.id.btn_nav_back);
        mBtnNavForward = hasViews.internalFindViewById(R.id.btn_nav_forward);
        mWebView = ((WebView) hasViews.internalFindViewById(R.id.webview));
        mToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        mLstAutosuggest = ((RecyclerView) hasViews.internalFindViewById(R.id.lst_search_result));
        mTxtSearch = ((EditText) hasViews.internalFindViewById(R.id.txt_search));
        mAutoSuggestPanel = hasViews.internalFindViewById(R.id.autosuggest_panel);
        mNotFoundPanel = hasViews.internalFindViewById(R.id.not_found_panel);
        mTxtNotFoundText = ((TextView) hasViews.internalFindViewById(R.id.txt_not_found_message));
        // These two views are not kept in fields; they only receive click listeners.
        View view_menu_search = hasViews.internalFindViewById(R.id.img_menu);
        View view_btn_extended_search = hasViews.internalFindViewById(R.id.btn_extended_search);
        {
            // Listeners are attached only to views that exist, so a layout lacking one of these
            // ids still binds without failing.
            if (mBtnNavBack!= null) {
                mBtnNavBack.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShopFragment_.this.onNavBack();
                    }

                }
                );
            }
        }
        {
            if (mBtnNavForward!= null) {
                mBtnNavForward.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShopFragment_.this.onNavForward();
                    }

                }
                );
            }
        }
        {
            if (view_menu_search!= null) {
                view_menu_search.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShopFragment_.this.onNavigationClicked(view);
                    }

                }
                );
            }
        }
        {
            if (view_btn_extended_search!= null) {
                view_btn_extended_search.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShopFragment_.this.onAdvancedSearchClicked();
                    }

                }
                );
            }
        }
        // txt_search is looked up again as a TextView so the watcher can hand it to
        // onSearchTextChanged. Only afterTextChanged acts, once per edit, and the other two
        // callbacks are empty.
        final TextView searchText = ((TextView) hasViews.internalFindViewById(R.id.txt_search));
        {
            if (searchText!= null) {
                searchText.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                        ShopFragment_.this.onSearchTextChanged(searchText);
                    }

                    @Override
                    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                    }

                    @Override
                    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                    }

                }
                );
            }
        }
        // initView runs last, once every field and listener is in place.
        initView();
    }

    /**
     * Only keys present in the bundle are copied. A missing key or a null bundle leaves the field
     * at its current value; for example, a bundle holding only url leaves title untouched.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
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
        // Request code 234 routes the result code to onLoginResult. Any other code is only passed
        // on to the superclass.
        switch (requestCode) {
            case 234:
                onLoginResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void performNavigation(final String url) {
        // On the main thread the superclass runs at once. From any other thread it is posted to
        // the UI thread with zero delay, so the caller returns before navigation happens.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.performNavigation(url);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ShopFragment_.super.performNavigation(url);
                }

            }
            , 0L);
        }
    }

    @Override
    protected void reload() {
        // Follows the same thread rule as performNavigation.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.reload();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ShopFragment_.super.reload();
                }

            }
            , 0L);
        }
    }

    @Override
    void onCartUpdated(final int cartCount) {
        // Follows the same thread rule; cartCount is final so the posted task can capture it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onCartUpdated(cartCount);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ShopFragment_.super.onCartUpdated(cartCount);
                }

            }
            , 0L);
        }
    }

    @Override
    protected void reAuthenticate(final WebViewFragment.AuthenticatedCallback callback) {
        // The work always runs as a background task, even when the caller is already off the main
        // thread, and this method returns immediately. The callback is handed to the superclass
        // inside that task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShopFragment_.super.reAuthenticate(callback);
                } catch (Throwable e) {
                    // Any Throwable thrown by the superclass is passed to the default uncaught
                    // exception handler rather than staying inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }


    /**
     * Each setter writes one key into args and returns the builder for chaining. Keys that are
     * never set are simply absent from the bundle, so the fragment keeps its field defaults.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ShopFragment>
    {


        @Override
        public ShopFragment build() {
            ShopFragment_ fragment_ = new ShopFragment_();
            // The bundle becomes the fragment's arguments, which injectFragmentArguments_ reads
            // back during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ title(String title) {
            args.putString(TITLE_ARG, title);
            return this;
        }

        public FragmentBuilder_ url(String url) {
            args.putString(URL_ARG, url);
            return this;
        }

        public FragmentBuilder_ mRequiresLogin(boolean mRequiresLogin) {
            args.putBoolean(M_REQUIRES_LOGIN_ARG, mRequiresLogin);
            return this;
        }

        public FragmentBuilder_ mRequiresJoeLoginChecks(boolean mRequiresJoeLoginChecks) {
            args.putBoolean(M_REQUIRES_JOE_LOGIN_CHECKS_ARG, mRequiresJoeLoginChecks);
            return this;
        }

        public FragmentBuilder_ mUserLocationEnabled(boolean mUserLocationEnabled) {
            args.putBoolean(M_USER_LOCATION_ENABLED_ARG, mUserLocationEnabled);
            return this;
        }

        public FragmentBuilder_ mScreenName(String mScreenName) {
            args.putString(M_SCREEN_NAME_ARG, mScreenName);
            return this;
        }

    }

}
