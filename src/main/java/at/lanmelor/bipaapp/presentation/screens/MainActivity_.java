/*
 * Completes MainActivity with view binding, state saving, menu dispatch and launching, using the
 * androidannotations API. onCreate swaps in this instance's view-change notifier, registers
 * itself, builds mWebViewHelper and restores mCheckedItem before the base onCreate injects
 * dependencies. It then sets the activity_main layout, and every setContentView fires
 * onViewChanged, which finds the menu widget and navigation view and calls initView.
 * onOptionsItemSelected maps each navigation id to its show method, updateMenuItemVisibility is
 * moved onto the main thread, and IntentBuilder_ starts the activity from a context or a fragment.
 */
package at.lanmelor.bipaapp.presentation.screens;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper_;
import at.lanmelor.bipaapp.presentation.widgets.MenuWidget;
import at.lanmelor.bipaapp.presentation.widgets.navigationview.CustomNavigationView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
    extends MainActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; the setContentView overloads fire it so views are bound again after
     * each new layout.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class, filled only through putBean.
     */
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so
        // this swap must come first; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so injection and the profile listener are in place before
        // initView runs.
        setContentView(at.lanmelor.bipaapp.R.layout.activity_main);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before any view exists, so the web-backed show methods can rely on it.
        mWebViewHelper = WebViewHelper_.getInstance_(this, null);
        // On a fresh start the bundle is null and mCheckedItem keeps its default of 0.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change rebinds the views and reruns initView, which inflates a new badge
        // view.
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

    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    public static MainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MainActivity_.IntentBuilder_(fragment);
    }

    public static MainActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new MainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored; the cast is unchecked.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both ids must exist in the current layout, because initView uses the navigation view at
        // once.
        mMenuWidget = hasViews.internalFindViewById(R.id.menu);
        mNavigationView = hasViews.internalFindViewById(R.id.navigation);
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only menu_empty goes into the options menu; navigation items reach onOptionsItemSelected
        // through showMenuItem.
        getMenuInflater().inflate(R.menu.menu_empty, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true for each mapped id is what makes showMenuItem check the item and close
        // the menu; android.R.id.home toggles the menu instead of showing a screen.
        int itemId = item.getItemId();
        if (itemId == R.id.menu_item_news) {
            showNews();
            return true;
        }
        if (itemId == R.id.menu_item_shop) {
            showShop();
            return true;
        }
        if (itemId == R.id.menu_item_wishlist) {
            showWishlist();
            return true;
        }
        if (itemId == R.id.menu_item_cart) {
            showShoppingBasket();
            return true;
        }
        if (itemId == R.id.menu_item_login) {
            showLogin();
            return true;
        }
        if (itemId == R.id.menu_item_card) {
            showCard();
            return true;
        }
        if (itemId == R.id.menu_item_vouchers) {
            showVouchers();
            return true;
        }
        if (itemId == R.id.menu_item_bonus_club) {
            showBonusPoints();
            return true;
        }
        if (itemId == R.id.menu_item_productscanner) {
            showScanner();
            return true;
        }
        if (itemId == R.id.menu_item_storefinder) {
            showStoreFinder();
            return true;
        }
        if (itemId == R.id.menu_item_beauty_lounge) {
            showBeautyLounge();
            return true;
        }
        if (itemId == R.id.menu_item_contact) {
            showContact();
            return true;
        }
        if (itemId == R.id.menu_item_settings) {
            showSettings();
            return true;
        }
        if (itemId == android.R.id.home) {
            onMenuPressed();
            return true;
        }
        // Unmapped ids go to the base class, whose result decides whether showMenuItem treats the
        // item as shown.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with restoreSavedInstanceState_, which reads the same key in init_.
        outState.putInt("mCheckedItem", mCheckedItem);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // getInt gives 0 if the key is absent.
        mCheckedItem = savedInstanceState.getInt("mCheckedItem");
    }

    @Override
    void updateMenuItemVisibility() {
        // On the main thread it runs at once; from any other thread, such as a profile listener
        // callback, it is posted with zero delay, so the menu is only changed on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateMenuItemVisibility();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MainActivity_.super.updateMenuItemVisibility();
                }


            }, 0);
        }
    }

    /**
     * Builds the launch intent for this class; each constructor records where the start comes
     * from.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts from the support fragment first, then the platform fragment, and otherwise
            // the context. A non-Activity context cannot return a result, so requestCode is
            // dropped and a plain start is made.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
