/*
 * Declares the per-activity subcomponent that fills the @Inject fields of screens. It comes from
 * AppComponent.activityComponent with an ActivityModule built from the screen. Through it a screen
 * sees the singleton bindings of the app graph and also the screen's own Context, Activity, dialog
 * helpers and other ActivityModule bindings. Each screen class needs its own inject overload here,
 * and a class that is not listed cannot be injected. Dagger picks the overload by the argument's
 * static type, so a subclass passed in gets only the fields of the declared type and its
 * supertypes.
 */
package at.lanmelor.bipaapp.application.injection.component

import at.lanmelor.bipaapp.application.injection.annotations.PerActivity
import at.lanmelor.bipaapp.application.injection.module.ActivityModule
import at.lanmelor.bipaapp.presentation.screens.ContactActivity
import at.lanmelor.bipaapp.presentation.screens.ContactFragment
import at.lanmelor.bipaapp.presentation.screens.MainActivity
import at.lanmelor.bipaapp.presentation.screens.SplashScreen
import at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardActivity
import at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardFragment
import at.lanmelor.bipaapp.presentation.screens.customer.LoyaltyCodeActivity
import at.lanmelor.bipaapp.presentation.screens.login.JoeLoginActivity
import at.lanmelor.bipaapp.presentation.screens.login.LoginActivity
import at.lanmelor.bipaapp.presentation.screens.login.LoginFragment
import at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeActivity
import at.lanmelor.bipaapp.presentation.screens.news.NewsDetailActivity
import at.lanmelor.bipaapp.presentation.screens.news.NewsDetailFragment
import at.lanmelor.bipaapp.presentation.screens.news.NewsFragment
import at.lanmelor.bipaapp.presentation.screens.settings.SettingsFragment
import at.lanmelor.bipaapp.presentation.screens.shop.ProductScannerActivity
import at.lanmelor.bipaapp.presentation.screens.shop.ProductScannerFragment
import at.lanmelor.bipaapp.presentation.screens.shop.ShopActivity
import at.lanmelor.bipaapp.presentation.screens.shop.ShopFilterFragment
import at.lanmelor.bipaapp.presentation.screens.shop.ShopFragment
import at.lanmelor.bipaapp.presentation.screens.shop.WishlistFragment
import at.lanmelor.bipaapp.presentation.screens.voucher.EanCodeActivity
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherDetailActivity
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherOverviewActivity
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherOverviewFragment
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherScannerActivity
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherScannerFragment
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewActivity
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewFragment
import dagger.Subcomponent

/**
 * This component inject dependencies to all Activities across the application
 */
@PerActivity
@Subcomponent(modules = [(ActivityModule::class)])
interface ActivityComponent {

    /**
     * Fragments get the same graph as their host activity when the module is built with
     * ActivityModule(fragment), but their Context binding comes from the fragment first.
     */
    fun inject(activity: ContactActivity)
    fun inject(fragment: ContactFragment)

    fun inject(activity: MainActivity)
    fun inject(activity: SplashScreen)

    fun inject(activity: CustomerCardActivity)
    fun inject(fragment: CustomerCardFragment)
    fun inject(activity: LoyaltyCodeActivity)

    /**
     * JoeLoginActivity, MigrateToJoeActivity and the customer card screens have view models
     * registered in ViewModelModule, reachable here through the app graph's
     * ViewModelProvider.Factory binding.
     */
    fun inject(activity: JoeLoginActivity)
    fun inject(activity: LoginActivity)
    fun inject(fragment: LoginFragment)
    fun inject(activity: MigrateToJoeActivity)

    fun inject(activity: NewsDetailActivity)
    fun inject(fragment: NewsDetailFragment)
    fun inject(fragment: NewsFragment)

    fun inject(fragment: SettingsFragment)

    /**
     * Unscoped ActivityModule bindings such as AppCenter are built anew for each request, so an
     * activity and its fragment injected separately do not share those objects.
     */
    fun inject(activity: ProductScannerActivity)
    fun inject(fragment: ProductScannerFragment)
    fun inject(activity: ShopActivity)
    fun inject(fragment: ShopFilterFragment)
    fun inject(fragment: ShopFragment)
    fun inject(fragment: WishlistFragment)

    fun inject(activity: EanCodeActivity)
    fun inject(activity: VoucherDetailActivity)
    fun inject(activity: VoucherOverviewActivity)
    fun inject(fragment: VoucherOverviewFragment)
    fun inject(activity: VoucherScannerActivity)
    fun inject(fragment: VoucherScannerFragment)

    fun inject(activity: WebViewActivity)
    fun inject(fragment: WebViewFragment)
}
