/*
 * Hosts the main screen: a slide-out navigation menu whose items each swap one fragment into
 * R.id.content_frame under the tag "content". Selections come through MenuItemSelectedListener or
 * IMenuController.showMenuItem and go through onOptionsItemSelected to a show method; the item is
 * then checked and the menu closed. A cart count badge is refreshed by a background load on resume
 * and whenever the menu opens. Menu item visibility follows login state through a profile
 * listener. mActivityActive gates fragment commits and is kept by onCreate, onResume and onPause.
 */
package at.lanmelor.bipaapp.presentation.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.business.IAppSettings;
import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.business.entities.legacy.ReweReferenceType;
import at.lanmelor.bipaapp.data.database.persistenceentities.Customer;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.IMenuController;
import at.lanmelor.bipaapp.presentation.components.UiAsyncTask;
import at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardFragment_;
import at.lanmelor.bipaapp.presentation.screens.login.LoginFragment_;
import at.lanmelor.bipaapp.presentation.screens.news.NewsFragment_;
import at.lanmelor.bipaapp.presentation.screens.settings.SettingsFragment_;
import at.lanmelor.bipaapp.presentation.screens.shop.ProductScannerFragment_;
import at.lanmelor.bipaapp.presentation.screens.shop.ShopFragment_;
import at.lanmelor.bipaapp.presentation.screens.shop.WishlistFragment_;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherOverviewFragment_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper;
import at.lanmelor.bipaapp.presentation.widgets.MenuWidget;
import at.lanmelor.bipaapp.presentation.widgets.navigationview.CustomNavigationView;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.bluesource.commonservices.ILogger;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements IMenuController {

    /**
     * Looked up from the layout in MainActivity_.onViewChanged and null before that, so initView
     * and the menu methods must not run earlier.
     */
    MenuWidget mMenuWidget;

    CustomNavigationView mNavigationView;

    /**
     * One badge view shared by the cart item; it is inflated in initView and reused on every badge
     * request.
     */
    private TextView mBadgeView;
    /**
     * Non-null only while a cart count load is running; both handleResult and handleError reset
     * it, so the next loadCart can start a new load.
     */
    private UiAsyncTask<Void, Boolean, Integer> mLoadCartTask;

    @Inject
    IUserRepository userRepository;

    @Inject
    IShopManager mShopManager;

    @Inject
    ILogger mLogger;

    @Inject
    ErrorHandler mErrorHandler;

    @Inject
    GoogleTagManagerEventSender mEventSender;

    @Inject
    IAppSettings appSettings;

    /**
     * Id of the last selected menu item; MainActivity_ saves and restores it across recreation
     * under the key "mCheckedItem".
     */
    int mCheckedItem;

    WebViewHelper mWebViewHelper;

    /**
     * True from onCreate until onPause and again from onResume; presentFragment commits nothing
     * while it is false.
     */
    private boolean mActivityActive;
    private CartBadgeProvider mBadgeProvider = new CartBadgeProvider();
    /**
     * As an anonymous inner class it holds a reference to this activity, so onDestroy removes it
     * from the repository again.
     */
    private IUserRepository.ProfileListener mProfileListener = new IUserRepository.ProfileListener() {
        @Override
        public void onUserProfileChanged() {
            updateMenuItemVisibility();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @Inject fields; every step below depends on them being set.
        BipaApplication_.getInstance()
                .appComponent
                .activityComponent(new ActivityModule(this))
                .inject(this);

        // Set here and not only in onResume, because initView presents the first fragment while
        // onCreate is still running.
        mActivityActive = true;

        userRepository.addProfileListener(mProfileListener);

        // The flag is reset before the cookies are cleared, so a throw from clearCookiesBlocking
        // does not bring this branch back on a later check.
        if(appSettings.isFirstAppStart()) {
            appSettings.setFirstAppStart(false);
            userRepository.clearCookiesBlocking();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userRepository.removeProfileListener(mProfileListener);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mActivityActive = true;
        // Refreshes the cart badge each time the screen returns to the foreground.
        loadCart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityActive = false;
    }

    /**
     * Starts a background count load unless one is already running; in that case the badge is only
     * redrawn from the count mShopManager already holds.
     */
    private void loadCart() {
        if (mLoadCartTask == null) {
            mLoadCartTask = new UiAsyncTask<Void, Boolean, Integer>() {
                @Override
                protected Integer handleBackground(Void... params) {
                    try {
                        // true is published before the load and false in finally, so the false
                        // signal is sent even when the load throws.
                        publishProgress(true);
                        return mShopManager.loadShoppingCartCount(false);
                    } finally {
                        publishProgress(false);
                    }
                }

                @Override
                protected void handleError(Throwable error) {
                    // Cleared first so a later loadCart can retry, even though this method may
                    // rethrow below.
                    mLoadCartTask = null;
                    mLogger.e(getClass().getName(), error.getMessage(), error);
                    // Errors that the ErrorHandler handles, or that are network related, end here
                    // after logging. Any other error is rethrown.
                    if (mErrorHandler.handleCommonError(error, ErrorHandler.HANDLE_AUTHENTICATION_EXPIRED, false)
                            || mErrorHandler.matchesError(error, ErrorHandler.HANDLE_ALL_NETWORK_RELATED)) {
                        return;
                    }

                    throw new RuntimeException(error);
                }

                @Override
                protected void handleResult(Integer result) {
                    mLoadCartTask = null;
                    // The result argument is not used; updateCartView reads the count back from
                    // mShopManager.
                    updateCartView();
                }
            };
            mLoadCartTask.execute();
        } else {
            updateCartView();
        }
    }

    /**
     * Supplies a badge only for the cart item; returning null leaves every other item without one.
     */
    private class CartBadgeProvider implements CustomNavigationView.BadgeProvider {

        @Override
        public View getBadgeViewForItem(MenuItem item) {
            if (item.getItemId() == R.id.menu_item_cart) {
                // Refreshes the text before handing out the shared view, so the navigation view
                // gets the current count.
                updateCartView();
                return mBadgeView;
            }

            return null;
        }
    }

    /**
     * Example: a count of 0 hides the badge, 7 shows "7", and 100 or more shows the
     * R.string.menu_basket_full text instead of a three-digit number. This needs initView to have
     * inflated mBadgeView first.
     */
    private void updateCartView() {
        int cartCount = mShopManager.getShoppingCartCount();
        mBadgeView.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
        mBadgeView.setText(cartCount < 100 ? String.valueOf(cartCount) : getString(R.string.menu_basket_full));
    }

    void initView() {
        // Inflated without a parent; it reaches the navigation view only through
        // CartBadgeProvider.
        mBadgeView = (TextView) getLayoutInflater().inflate(R.layout.view_badge, null);

        mNavigationView.setBadgeProvider(mBadgeProvider);
        mNavigationView.setNavigationItemSelectedListener(new MenuItemSelectedListener());

        // After recreation the fragment manager already holds the tagged content fragment, so news
        // is shown only on a fresh start.
        if (getSupportFragmentManager().findFragmentByTag("content") == null) {
            presentFragment(NewsFragment_.builder().build());
            setCheckedItem(R.id.menu_item_news);
        }
    }


    private void presentFragment(Fragment content) {
        // Skips the commit after onPause or while finishing, because commit() throws once the
        // activity state has been saved, which can happen after onPause. A skipped call is not
        // retried.
        if (mActivityActive && !isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // Replacing under the fixed "content" tag keeps one content fragment at a time and
            // lets initView detect it.
            transaction.replace(R.id.content_frame, content, "content");
            transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        }
    }

    private class MenuItemSelectedListener implements CustomNavigationView.OnNavigationItemSelectedListener {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return showMenuItem(item);
        }
    }

    /**
     * Keeps the navigation view's highlight and mCheckedItem in step; getCurrentMenuItemId reports
     * the latter.
     */
    private void setCheckedItem(int itemId) {
        mNavigationView.setCheckedItem(itemId);
        mCheckedItem = itemId;
    }

    /**
     * Each show method pushes a tracking event and then presents its fragment; showCard and
     * showVouchers are the only ones that push none.
     */
    void showNews() {
        mEventSender.pushButtonPress(R.string.tm_button_menu_home);
        presentFragment(NewsFragment_.builder().build());
    }

    void showShop() {
        mEventSender.pushButtonPress(R.string.tm_button_menu_shop);
        presentFragment(ShopFragment_.builder().build());
    }

    void showWishlist() {
        mEventSender.pushButtonPress(R.string.tm_button_menu_wishlist);
        presentFragment(WishlistFragment_.builder().build());
    }

    void showShoppingBasket() {
        mEventSender.pushButtonPress(R.string.tm_button_menu_basket);
        // Web-backed screens come from mWebViewHelper, which MainActivity_ sets before the base
        // onCreate runs.
        presentFragment(mWebViewHelper.getShoppingCartFragment());
    }

    void showLogin() {
        mEventSender.pushButtonPress(R.string.tm_button_menu_login);
        presentFragment(LoginFragment_.builder().build());
    }

    void showCard() {
        presentFragment(CustomerCardFragment_.builder().build());
    }

    void showVouchers() {
        presentFragment(VoucherOverviewFragment_.builder().build());
    }

    void showBonusPoints() {
        mEventSender.pushButtonPress(R.string.tm_button_menu_bonuspoints);
        presentFragment(mWebViewHelper.getBonusPointsFragment());
    }

    void showScanner(){
        mEventSender.pushButtonPress(R.string.tm_button_menu_productscanner);
        presentFragment(ProductScannerFragment_.builder().build());
    }

    void showStoreFinder() {
        mEventSender.pushButtonPress(R.string.tm_button_menu_storefinder);
        presentFragment(mWebViewHelper.getStoreFinderFragment());
    }


    void showBeautyLounge() {
        mEventSender.pushButtonPress(R.string.tm_button_menu_beautylounge);
        presentFragment(mWebViewHelper.getBeautyLoungeFragment());
    }

    void showContact() {
        mEventSender.pushButtonPress(R.string.tm_button_menu_contact);
        presentFragment(ContactFragment_.builder().build());
    }



    void showSettings() {
        mEventSender.pushButtonPress(R.string.tm_button_menu_settings);
        presentFragment(SettingsFragment_.builder().build());
    }

    /**
     * Toggles the menu; onOptionsItemSelected calls it for the home action.
     */
    void onMenuPressed() {
        if (mMenuWidget.isOpened()) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    private void closeMenu() {
        mMenuWidget.closeMenu();

    }

    /**
     * Before opening, the cart count and item visibility are refreshed and the keyboard is hidden,
     * so the menu opens with current state and is not covered by the keyboard.
     */
    private void openMenu() {
        loadCart();
        updateMenuItemVisibility();
        hideKeyboard();
        mMenuWidget.openMenu();
    }

    private void hideKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View view = getCurrentFocus();
        if(view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Logged in shows the wishlist and the card group and hides the login group; logged out does
     * the reverse. The card item's title and icon are reset on every call.
     */
    void updateMenuItemVisibility() {
        boolean hafiLoggedIn = userRepository.isHafiLoggedIn();
        Menu menu = mNavigationView.getMenu();
        menu.findItem(R.id.menu_item_wishlist).setVisible(hafiLoggedIn);
        menu.setGroupVisible(R.id.group_login, !hafiLoggedIn);
        menu.setGroupVisible(R.id.group_card, hafiLoggedIn);

        Customer currentUser = userRepository.getCurrentUser();
        // Bonus club visibility changes only when logged in with a known user, shown unless the
        // reference type is NoReference; otherwise it keeps its last value.
        if(hafiLoggedIn && currentUser != null) {
            menu.findItem(R.id.menu_item_bonus_club).setVisible(currentUser.getReferenceType() != ReweReferenceType.NoReference);
        }


        MenuItem cardMenuItem = menu.findItem(R.id.menu_item_card);
        cardMenuItem.setTitle(R.string.menu_bonus_club_card);
        cardMenuItem.setIcon(R.drawable.ic_joe_card_menu);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu; only with the menu closed does it leave the screen.
        if (mMenuWidget.isOpened()) {
            closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showMenuItem(@IdRes int id) {
        showMenuItem(id, new Bundle());
    }

    private boolean showMenuItem(MenuItem item) {
        // onOptionsItemSelected returns true only for ids it maps to a screen, so an unhandled
        // item leaves the checked item and the open menu as they are.
        boolean result = onOptionsItemSelected(item);
        if (result) {
            setCheckedItem(item.getItemId());
            closeMenu();
        }
        return result;
    }

    @Override
    public void showMenuItem(@IdRes int id, Bundle params) {
        // The id must exist in the navigation menu; otherwise findItem gives null and the
        // selection fails on that null item.
        MenuItem menuItem = mNavigationView.getMenu().findItem(id);
        showMenuItem(menuItem);
    }

    @Override
    public int getCurrentMenuItemId() {
        return mCheckedItem;
    }
}
