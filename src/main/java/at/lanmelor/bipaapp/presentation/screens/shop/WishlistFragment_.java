/*
 * Subclass of WishlistFragment that connects it to its arguments, helpers, layout and callbacks.
 * onCreate runs init_ first, which reads the argument Bundle into fields, fetches the app bar and
 * web view helpers and turns on the options menu. onCreateView inflates fragment_wishlist unless
 * the parent already returned a view, and onViewCreated fires onViewChanged, which looks up the
 * views, attaches click handlers and finally calls initView. Menu and activity-result callbacks
 * are routed to the parent's handler methods; performNavigation and reload are forced onto the
 * main thread, and reAuthenticate onto a background executor. FragmentBuilder_ packs the same
 * argument keys into a Bundle and creates an instance.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

public final class WishlistFragment_ extends WishlistFragment implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * These keys must match the literal strings used by injectFragmentArguments_ and
   * FragmentBuilder_, so renaming one means changing all three places.
   */
  public static final String M_REQUIRES_JOE_LOGIN_CHECKS_ARG = "mRequiresJoeLoginChecks";
  public static final String M_REQUIRES_LOGIN_ARG = "mRequiresLogin";
  public static final String M_SCREEN_NAME_ARG = "mScreenName";
  public static final String M_USER_LOCATION_ENABLED_ARG = "mUserLocationEnabled";
  public static final String TITLE_ARG = "title";
  public static final String URL_ARG = "url";

  /**
   * Collects this fragment as a listener during onCreate and calls it back from onViewCreated.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Root view from onCreateView; it is null before creation and after onDestroyView, and
   * internalFindViewById returns null during those times.
   */
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in so that the registerOnViewChangedListener call inside init_
    // attaches to this fragment's own notifier; the previous notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs before super.onCreate, so the arguments and helpers are already in place when the
    // parent's onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (this.contentView_ == null) {
      return null;
    }
    return ((T) this.contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view returned by the parent takes precedence; only a null result causes fragment_wishlist
    // to be inflated, with attachToRoot false because the framework adds the view to the container
    // itself.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.fragment_wishlist, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping every view reference lets the destroyed view hierarchy be garbage-collected while
    // the fragment lives on; onViewChanged fills these fields again on the next onViewCreated.
    this.contentView_ = null;
    this.mProgressBar = null;
    this.mBtnNavBack = null;
    this.mBtnNavForward = null;
    this.mWebView = null;
    this.mToolbar = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    // The helpers are obtained here with this fragment passed in, so they exist before any view
    // does.
    mAppBarHelper = AppBarHelper_.getInstance_(getActivity(), this);
    mWebViewHelper = WebViewHelper_.getInstance_(getActivity(), this);
    // Without this call, the framework would not call onCreateOptionsMenu below.
    setHasOptionsMenu(true);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the parent's onViewCreated and triggers onViewChanged with this fragment as the
    // source of view lookups.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  /**
   * Per-instance registry keyed by class: getBean returns null for a class that was never put, and
   * a second putBean for the same class replaces the first.
   */
  private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // An id missing from the layout gives null, so each click handler below is attached only if
    // its view was found; view_scanner is kept local because it only needs a handler.
    mProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
    mBtnNavBack = hasViews.internalFindViewById(R.id.btn_nav_back);
    mBtnNavForward = hasViews.internalFindViewById(R.id.btn_nav_forward);
    mWebView = ((WebView) hasViews.internalFindViewById(R.id.webview));
    mToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
    View view_scanner = hasViews.internalFindViewById(R.id.view_scanner);
    if (mBtnNavBack!= null) {
      mBtnNavBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WishlistFragment_.this.onNavBack();
        }
      });
    }
    if (mBtnNavForward!= null) {
      mBtnNavForward.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WishlistFragment_.this.onNavForward();
        }
      });
    }
    if (view_scanner!= null) {
      view_scanner.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WishlistFragment_.this.onScannerClicked();
        }
      });
    }
    // initView runs last, after every view field and click handler is set.
    initView();
  }

  private void injectFragmentArguments_() {
    // An absent key leaves its field unchanged, and a null Bundle skips all of them.
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("title")) {
        title = args.getString("title");
      }
      if (args.containsKey("url")) {
        url = args.getString("url");
      }
      if (args.containsKey("mRequiresLogin")) {
        mRequiresLogin = args.getBoolean("mRequiresLogin");
      }
      if (args.containsKey("mRequiresJoeLoginChecks")) {
        mRequiresJoeLoginChecks = args.getBoolean("mRequiresJoeLoginChecks");
      }
      if (args.containsKey("mUserLocationEnabled")) {
        mUserLocationEnabled = args.getBoolean("mUserLocationEnabled");
      }
      if (args.containsKey("mScreenName")) {
        mScreenName = args.getString("mScreenName");
      }
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    // The shop menu is inflated before the parent's callback, so the parent receives a menu that
    // already holds the shop item.
    menuInflater.inflate(R.menu.menu_shop, menu);
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The shop item is consumed here and returns true; any other id goes to the parent.
    switch (item.getItemId()) {
      case R.id.shop:
        {
          onShopClicked();
          return true;
        }
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The parent handles the result first. Then request code 234 passes only resultCode to
    // onLoginResult, 5685 passes it to onScanResult, and any other code does nothing more here;
    // the data Intent is not forwarded.
    switch (requestCode) {
      case 234:
        {
          onLoginResult(resultCode);
          break;
        }
      case 5685:
        {
          onScanResult(resultCode);
          break;
        }
    }
  }

  @Override
  protected void performNavigation(final String url) {
    // On the main thread the parent runs at once; from any other thread the call is posted to the
    // UI thread with zero delay, so the caller returns before navigation happens.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.performNavigation(url);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WishlistFragment_.super.performNavigation(url);
        }
      }, 0L);
    }
  }

  @Override
  protected void reload() {
    // Uses the same main-thread check and posting as performNavigation.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.reload();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WishlistFragment_.super.reload();
        }
      }, 0L);
    }
  }

  @Override
  protected void reAuthenticate(final WebViewFragment.AuthenticatedCallback callback) {
    // The parent's reAuthenticate always runs on the background executor, even when called from
    // the main thread, so this method returns immediately.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          WishlistFragment_.super.reAuthenticate(callback);
        } catch (Throwable e) {
          // Any Throwable is passed to the default uncaught-exception handler rather than being
          // swallowed inside the executor task.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  /**
   * Each setter writes one key into args and returns the builder for chaining; build creates a
   * WishlistFragment_ carrying those arguments, which injectFragmentArguments_ reads back in
   * onCreate.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, WishlistFragment> {

    @Override
    public WishlistFragment build() {
      WishlistFragment_ fragment_ = new WishlistFragment_();
      // The arguments are attached right after construction, before the fragment takes part in any
      // transaction.
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ title(String title) {
      args.putString("title", title);
      return this;
    }

    public FragmentBuilder_ url(String url) {
      args.putString("url", url);
      return this;
    }

    public FragmentBuilder_ mRequiresLogin(boolean mRequiresLogin) {
      args.putBoolean("mRequiresLogin", mRequiresLogin);
      return this;
    }

    public FragmentBuilder_ mRequiresJoeLoginChecks(boolean mRequiresJoeLoginChecks) {
      args.putBoolean("mRequiresJoeLoginChecks", mRequiresJoeLoginChecks);
      return this;
    }

    public FragmentBuilder_ mUserLocationEnabled(boolean mUserLocationEnabled) {
      args.putBoolean("mUserLocationEnabled", mUserLocationEnabled);
      return this;
    }

    public FragmentBuilder_ mScreenName(String mScreenName) {
      args.putString("mScreenName", mScreenName);
      return this;
    }

  }

}
