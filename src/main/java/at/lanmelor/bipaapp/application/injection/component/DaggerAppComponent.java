/*
 * Assembles the app's object graph by hand: the builder collects an AppModule, a DatabaseModule
 * and an optional RestModule, and build() hands them to AppComponentImpl, whose initialize() links
 * providers in dependency order. Providers wrapped with DoubleCheck.provider create their object
 * on first get() and return it for the life of that AppComponentImpl, so every screen injected
 * from one component shares the same repositories, settings, logger and cookie manager. Each
 * activityComponent(module) call creates an ActivityComponentImpl that reads those shared objects
 * and rebuilds its own per-screen helpers on every call. Its inject overloads assign the fields of
 * activities and fragments through the *_MembersInjector helpers.
 */
package at.lanmelor.bipaapp.application.injection.component;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import at.lanmelor.bipaapp.application.injection.ViewModelFactory;
import at.lanmelor.bipaapp.application.injection.ViewModelFactory_Factory;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule_ProvideActivityFactory;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule_ProvideAppCenterFactory;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule_ProvideAppCompatActivityFactory;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule_ProvideAppDialogHelperFactory;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule_ProvideBluecodeServiceFactory;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule_ProvideFragmentActivityFactory;
import at.lanmelor.bipaapp.application.injection.module.AppModule;
import at.lanmelor.bipaapp.application.injection.module.AppModule_ProvideAppPreferencesFactory;
import at.lanmelor.bipaapp.application.injection.module.AppModule_ProvideApplicationContextFactory;
import at.lanmelor.bipaapp.application.injection.module.AppModule_ProvideFirebaseFactory;
import at.lanmelor.bipaapp.application.injection.module.AppModule_ProvideLoggerFactory;
import at.lanmelor.bipaapp.application.injection.module.DatabaseModule;
import at.lanmelor.bipaapp.application.injection.module.DatabaseModule_ProvideRepositoryFactory;
import at.lanmelor.bipaapp.application.injection.module.RestModule;
import at.lanmelor.bipaapp.application.injection.module.RestModule_ProvideCookieManagerFactory;
import at.lanmelor.bipaapp.application.injection.module.RestModule_ProvideDemandWareClientFactory;
import at.lanmelor.bipaapp.business.IAppSettings;
import at.lanmelor.bipaapp.business.IDWRepository;
import at.lanmelor.bipaapp.business.ILoyaltyCardManager;
import at.lanmelor.bipaapp.business.INewsManager;
import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.business.IVoucherManager;
import at.lanmelor.bipaapp.business.repositories.DWRepository;
import at.lanmelor.bipaapp.business.repositories.DWRepository_Factory;
import at.lanmelor.bipaapp.business.repositories.LoyaltyCardRepository;
import at.lanmelor.bipaapp.business.repositories.LoyaltyCardRepository_Factory;
import at.lanmelor.bipaapp.business.repositories.NewsRepository;
import at.lanmelor.bipaapp.business.repositories.NewsRepository_Factory;
import at.lanmelor.bipaapp.business.repositories.ShopRepository;
import at.lanmelor.bipaapp.business.repositories.ShopRepository_Factory;
import at.lanmelor.bipaapp.business.repositories.UserRepository;
import at.lanmelor.bipaapp.business.repositories.UserRepository_Factory;
import at.lanmelor.bipaapp.business.repositories.VoucherRepository;
import at.lanmelor.bipaapp.business.repositories.VoucherRepository_Factory;
import at.lanmelor.bipaapp.data.IRepository;
import at.lanmelor.bipaapp.data.rest.dwinterface.IDWRestClient;
import at.lanmelor.bipaapp.data.settings.AppSettings;
import at.lanmelor.bipaapp.data.settings.AppSettings_Factory;
import at.lanmelor.bipaapp.presentation.base.BaseActivity_MembersInjector;
import at.lanmelor.bipaapp.presentation.base.BaseBarcodeFragment_MembersInjector;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.BlueCodeUi;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.IMenuController;
import at.lanmelor.bipaapp.presentation.components.RefreshViewProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ServiceLine;
import at.lanmelor.bipaapp.presentation.screens.ContactActivity;
import at.lanmelor.bipaapp.presentation.screens.ContactFragment;
import at.lanmelor.bipaapp.presentation.screens.ContactFragment_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.MainActivity;
import at.lanmelor.bipaapp.presentation.screens.MainActivity_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.SplashScreen;
import at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardActivity;
import at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardFragment;
import at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardFragment_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardViewModel;
import at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardViewModel_Factory;
import at.lanmelor.bipaapp.presentation.screens.customer.LoyaltyCodeActivity;
import at.lanmelor.bipaapp.presentation.screens.customer.LoyaltyCodeActivity_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.login.JoeLoginActivity;
import at.lanmelor.bipaapp.presentation.screens.login.JoeLoginActivity_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.login.JoeLoginViewModel;
import at.lanmelor.bipaapp.presentation.screens.login.JoeLoginViewModel_Factory;
import at.lanmelor.bipaapp.presentation.screens.login.LoginActivity;
import at.lanmelor.bipaapp.presentation.screens.login.LoginActivity_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.login.LoginFragment;
import at.lanmelor.bipaapp.presentation.screens.login.LoginFragment_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeActivity;
import at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeActivity_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeViewModel;
import at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeViewModel_Factory;
import at.lanmelor.bipaapp.presentation.screens.news.MessageRenderer;
import at.lanmelor.bipaapp.presentation.screens.news.NewsDetailActivity;
import at.lanmelor.bipaapp.presentation.screens.news.NewsDetailActivity_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.news.NewsDetailFragment;
import at.lanmelor.bipaapp.presentation.screens.news.NewsDetailFragment_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.news.NewsFragment;
import at.lanmelor.bipaapp.presentation.screens.news.NewsFragment_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.settings.SettingsFragment;
import at.lanmelor.bipaapp.presentation.screens.settings.SettingsFragment_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.shop.ProductScannerActivity;
import at.lanmelor.bipaapp.presentation.screens.shop.ProductScannerFragment;
import at.lanmelor.bipaapp.presentation.screens.shop.ProductScannerFragment_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.shop.ShopActivity;
import at.lanmelor.bipaapp.presentation.screens.shop.ShopFilterFragment;
import at.lanmelor.bipaapp.presentation.screens.shop.ShopFilterFragment_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.shop.ShopFragment;
import at.lanmelor.bipaapp.presentation.screens.shop.ShopFragment_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.shop.WishlistFragment;
import at.lanmelor.bipaapp.presentation.screens.voucher.EanCodeActivity;
import at.lanmelor.bipaapp.presentation.screens.voucher.EanCodeActivity_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherDetailActivity;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherDetailActivity_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherOverviewActivity;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherOverviewFragment;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherOverviewFragment_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherScannerActivity;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherScannerFragment;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherScannerFragment_MembersInjector;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewActivity;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewFragment;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewFragment_MembersInjector;
import at.lanmelor.bipaapp.tracking.AppCenter;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.lanmelor.bipaapp.tracking.TrackedFragment_MembersInjector;
import at.bluesource.bluecode_sdk.IBlueCodeService;
import at.bluesource.commonservices.ILogger;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.net.CookieManager;
import java.util.Map;

import javax.inject.Provider;

/**
 * Each bind step below casts a concrete provider to a raw Provider to expose it under its
 * interface type, and the view model map does the same, so the unchecked and raw-type warnings are
 * silenced for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  // Never instantiated; builder() is the only entry point and the component itself is the nested
  // AppComponentImpl.
  private DaggerAppComponent() {
  }

  // Each call returns a new, empty Builder. Every component built from separate builders gets its
  // own cached singletons, so two components never share a user repository or cookie manager.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the three modules before build(). Each field stays null until its setter runs, and
  // each setter rejects null at once through checkNotNull, so a null module fails at the setter
  // call rather than later inside build().
  public static final class Builder {
    private AppModule appModule;

    private RestModule restModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    /**
     * Calling a setter again replaces the earlier module; only the last value reaches build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder restModule(RestModule restModule) {
      this.restModule = Preconditions.checkNotNull(restModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * appModule and databaseModule are required: checkBuilderRequirement throws
     * IllegalStateException if either is still null. restModule is optional and defaults to a new
     * RestModule. Calling build() twice yields two independent components that share the same
     * module objects but cache separate singletons.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (restModule == null) {
        this.restModule = new RestModule();
      }
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      return new AppComponentImpl(appModule, restModule, databaseModule);
    }
  }

  // Holds one provider per binding in the app graph. Fields are assigned once in initialize() and
  // only read afterwards, both by the accessors and by the activity components, which reach them
  // through their appComponentImpl reference.
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Kept only for firebaseAnalytics(), which calls the module method directly instead of going
     * through a cached provider.
     */
    private final AppModule appModule;

    /**
     * Handed to every ActivityComponentImpl so that child components read this instance's cached
     * providers.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Wrapped in DoubleCheck, so the module's Application is fetched once, and that same object is
     * passed to the cookie manager, rest client, database repository, customer card view model and
     * every event sender.
     */
    private Provider<Application> provideApplicationContextProvider;

    private Provider<CookieManager> provideCookieManagerProvider;

    private Provider<IDWRestClient> provideDemandWareClientProvider;

    /**
     * Unscoped: each get() on this provider builds a new DWRepository. Only
     * bindDWRepositoryProvider below caches one.
     */
    private Provider<DWRepository> dWRepositoryProvider;

    private Provider<IDWRepository> bindDWRepositoryProvider;

    /**
     * Unscoped, but its only consumer is appSettingsProvider, and that is only read through the
     * cached bindSettingsProvider. As a result the preferences are fetched once per component,
     * when the first IAppSettings is requested.
     */
    private Provider<SharedPreferences> provideAppPreferencesProvider;

    private Provider<AppSettings> appSettingsProvider;

    private Provider<IAppSettings> bindSettingsProvider;

    /**
     * Unscoped: every repository creation calls the DatabaseModule method again. Whether that
     * returns a shared object depends on the module itself.
     */
    private Provider<IRepository> provideRepositoryProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<IUserRepository> bindUserRepositoryProvider;

    private Provider<ShopRepository> shopRepositoryProvider;

    private Provider<IShopManager> bindShopManagerProvider;

    private Provider<VoucherRepository> voucherRepositoryProvider;

    private Provider<IVoucherManager> bindVoucherManagerProvider;

    private Provider<NewsRepository> newsRepositoryProvider;

    private Provider<INewsManager> bindNewsManagerProvider;

    private Provider<ILogger> provideLoggerProvider;

    private Provider<LoyaltyCardRepository> loyaltyCardRepositoryProvider;

    private Provider<ILoyaltyCardManager> bindLoyaltyCardManagerProvider;

    private Provider<JoeLoginViewModel> joeLoginViewModelProvider;

    private Provider<MigrateToJoeViewModel> migrateToJoeViewModelProvider;

    private Provider<CustomerCardViewModel> customerCardViewModelProvider;

    /**
     * Maps each view model class to a provider that builds a new instance of it on every get().
     * Only classes put into this map in initialize() have an entry.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Cached, so every screen receives the same ViewModelFactory wrapping the same map.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * initialize() must finish before the object escapes, because the accessors and
     * activityComponent() read provider fields that are null until then.
     */
    private AppComponentImpl(AppModule appModule, RestModule restModule,
        DatabaseModule databaseModuleParam) {
      this.appModule = appModule;
      initialize(appModule, restModule, databaseModuleParam);

    }

    /**
     * Not cached: each call goes back to AppModule with the shared Application. Every
     * GoogleTagManagerEventSender built in ActivityComponentImpl makes one such call.
     */
    private FirebaseAnalytics firebaseAnalytics() {
      return AppModule_ProvideFirebaseFactory.provideFirebase(appModule, provideApplicationContextProvider.get());
    }

    /**
     * Order matters. Each create() call receives the current value of a provider field, so a field
     * must be assigned before any later line passes it along. For example, the DWRepository
     * factory at the dWRepositoryProvider step needs the rest client, cookie manager, settings and
     * database providers. If that step moved above them, it would capture null and fail on the
     * first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModule, final RestModule restModule,
        final DatabaseModule databaseModuleParam) {

      // DoubleCheck stores the first value its wrapped factory returns and hands out that value on
      // later get() calls. It uses locking, so concurrent first calls still produce a single
      // instance.
      this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModule));

      // The cached CookieManager is shared by the rest client, DWRepository and every
      // WebViewFragment-based screen, so they all hold the same object.
      this.provideCookieManagerProvider = DoubleCheck.provider(RestModule_ProvideCookieManagerFactory.create(restModule, provideApplicationContextProvider));

      this.provideDemandWareClientProvider = DoubleCheck.provider(RestModule_ProvideDemandWareClientFactory.create(restModule, provideApplicationContextProvider, provideCookieManagerProvider));

      // Left unwrapped; see the field comment for why it runs once in practice.
      this.provideAppPreferencesProvider = AppModule_ProvideAppPreferencesFactory.create(appModule);

      this.appSettingsProvider = AppSettings_Factory.create(provideAppPreferencesProvider);

      // Exposes AppSettings as IAppSettings through a raw cast. Caching here means the first
      // settings request builds one AppSettings that all repositories and MainActivity then share.
      this.bindSettingsProvider = DoubleCheck.provider((Provider) appSettingsProvider);

      // Unscoped, so each repository below receives whatever the DatabaseModule returns at the
      // moment that repository is built.
      this.provideRepositoryProvider = DatabaseModule_ProvideRepositoryFactory.create(databaseModuleParam, provideApplicationContextProvider);

      // DWRepository_Factory builds a new object on every get(). Consumers that should share one
      // instance go through bindDWRepositoryProvider on the next line.
      this.dWRepositoryProvider = DWRepository_Factory.create(provideDemandWareClientProvider, provideCookieManagerProvider, bindSettingsProvider, provideRepositoryProvider);

      this.bindDWRepositoryProvider = DoubleCheck.provider((Provider) dWRepositoryProvider);

      // User, shop, voucher and news repositories all read the cached DW repository and settings,
      // so they share one DWRepository once it exists.
      this.userRepositoryProvider = UserRepository_Factory.create(bindDWRepositoryProvider, provideRepositoryProvider, bindSettingsProvider);

      this.bindUserRepositoryProvider = DoubleCheck.provider((Provider) userRepositoryProvider);

      this.shopRepositoryProvider = ShopRepository_Factory.create(bindDWRepositoryProvider, provideRepositoryProvider, bindSettingsProvider);

      this.bindShopManagerProvider = DoubleCheck.provider((Provider) shopRepositoryProvider);

      // Depends on the cached user repository, so bindUserRepositoryProvider must already be
      // assigned at this point.
      this.voucherRepositoryProvider = VoucherRepository_Factory.create(bindUserRepositoryProvider, bindDWRepositoryProvider, provideRepositoryProvider);

      this.bindVoucherManagerProvider = DoubleCheck.provider((Provider) voucherRepositoryProvider);

      // Needs the user, shop, voucher and DW bindings, so it is created after all of them. The
      // first newsManager() call therefore builds the rest client, DWRepository, UserRepository,
      // ShopRepository and VoucherRepository first, unless earlier requests have already cached
      // them.
      this.newsRepositoryProvider = NewsRepository_Factory.create(bindUserRepositoryProvider, bindShopManagerProvider, bindVoucherManagerProvider, bindDWRepositoryProvider, provideRepositoryProvider, bindSettingsProvider);

      this.bindNewsManagerProvider = DoubleCheck.provider((Provider) newsRepositoryProvider);

      // One logger per component, shared by every helper and screen that logs.
      this.provideLoggerProvider = DoubleCheck.provider(AppModule_ProvideLoggerFactory.create(appModule));

      this.loyaltyCardRepositoryProvider = LoyaltyCardRepository_Factory.create(dWRepositoryProvider, bindUserRepositoryProvider, provideRepositoryProvider);

      // Cached like the other managers, so LoyaltyCodeActivity and CustomerCardFragment share one
      // LoyaltyCardRepository.
      this.bindLoyaltyCardManagerProvider = DoubleCheck.provider((Provider) loyaltyCardRepositoryProvider);

      // The three view model providers are unscoped; each builds a new view model over the shared
      // user repository whenever its map entry is used.
      this.joeLoginViewModelProvider = JoeLoginViewModel_Factory.create(bindUserRepositoryProvider);

      this.migrateToJoeViewModelProvider = MigrateToJoeViewModel_Factory.create(bindUserRepositoryProvider);

      this.customerCardViewModelProvider = CustomerCardViewModel_Factory.create(provideApplicationContextProvider, bindUserRepositoryProvider);

      // The initial size 3 matches the three put calls. Adding a view model means adding both its
      // provider and a put line here; otherwise the factory's map has no entry for that class.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3)
          .put(JoeLoginViewModel.class, (Provider) joeLoginViewModelProvider)
          .put(MigrateToJoeViewModel.class, (Provider) migrateToJoeViewModelProvider)
          .put(CustomerCardViewModel.class, (Provider) customerCardViewModelProvider)
          .build();

      // The factory is cached and holds the map provider, not the view models themselves.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    /**
     * Returns the cached Application, so callers get the same object the rest of the graph uses.
     */
    @Override
    public Application application() {
      return provideApplicationContextProvider.get();
    }

    /**
     * The first call builds the whole chain of repositories the news repository depends on; later
     * calls return the cached instance.
     */
    @Override
    public INewsManager newsManager() {
      return bindNewsManagerProvider.get();
    }

    /**
     * A null module throws here, before any child exists. Each call builds a new child with no
     * caching, and every child shares this component's singletons.
     */
    @Override
    public ActivityComponent activityComponent(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return new ActivityComponentImpl(appComponentImpl, activityModule);
    }
  }

  // Has no provider fields, only the module and its parent. Every private factory method below
  // builds a new object per call, so a single injection often creates several independent helpers
  // of the same type. Anything cached comes from appComponentImpl.
  private static final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityModule activityModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityModule = activityModuleParam;

    }

    /**
     * Takes the module's activity and passes it through provideAppCompatActivity on every call;
     * several helpers below reach the activity this way.
     */
    private AppCompatActivity appCompatActivity() {
      return ActivityModule_ProvideAppCompatActivityFactory.provideAppCompatActivity(activityModule, ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
    }

    /**
     * A new AppCenter per call, built from this module's activity and the shared logger. Every
     * activity injector's first step uses it.
     */
    private AppCenter appCenter() {
      return ActivityModule_ProvideAppCenterFactory.provideAppCenter(activityModule, appCompatActivity(), appComponentImpl.provideLoggerProvider.get());
    }

    /**
     * The dialog helper is built from the module's FragmentActivity, not from appCompatActivity().
     * Each call gives a new instance, which is why several methods below end up holding more than
     * one dialog helper.
     */
    private AppDialogHelper appDialogHelper() {
      return ActivityModule_ProvideAppDialogHelperFactory.provideAppDialogHelper(activityModule, ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityModule), appComponentImpl.provideLoggerProvider.get());
    }

    /**
     * Builds its own AppDialogHelper through appDialogHelper(), so every ErrorHandler owns a
     * separate dialog helper from any the screen receives directly. The user repository it gets is
     * the shared one.
     */
    private ErrorHandler errorHandler() {
      return new ErrorHandler(ActivityModule_ProvideActivityFactory.provideActivity(activityModule), appDialogHelper(), appComponentImpl.provideLoggerProvider.get(), appComponentImpl.bindUserRepositoryProvider.get());
    }

    /**
     * A new event sender on each call, each one with a FirebaseAnalytics that firebaseAnalytics()
     * fetched from the module again; only the logger and the Application are shared.
     */
    private GoogleTagManagerEventSender googleTagManagerEventSender() {
      return new GoogleTagManagerEventSender(appComponentImpl.provideLoggerProvider.get(), appComponentImpl.firebaseAnalytics(), appComponentImpl.provideApplicationContextProvider.get());
    }

    /**
     * Built from the same activity as appCompatActivity(), with a new handler per call.
     */
    private DialogProgressHandler dialogProgressHandler() {
      return new DialogProgressHandler(appCompatActivity(), appComponentImpl.provideLoggerProvider.get());
    }

    /**
     * Wraps its own dialog helper, separate from the one the screen's other fields receive.
     */
    private ServiceLine serviceLine() {
      return new ServiceLine(appDialogHelper());
    }

    /**
     * A new service object per call, obtained from the module with the module's activity.
     */
    private IBlueCodeService iBlueCodeService() {
      return ActivityModule_ProvideBluecodeServiceFactory.provideBluecodeService(activityModule, ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
    }

    /**
     * Brings its own service, dialog helper and event sender, so a screen's BlueCodeUi shares none
     * of them with the screen's other fields.
     */
    private BlueCodeUi blueCodeUi() {
      return new BlueCodeUi(iBlueCodeService(), appDialogHelper(), googleTagManagerEventSender(), appComponentImpl.provideApplicationContextProvider.get());
    }

    /**
     * Calls the module method directly with the module's activity; the result is whatever that
     * method returns.
     */
    private IMenuController iMenuController() {
      return activityModule.provideMenuController(ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
    }

    /**
     * Combines the shared voucher, user and shop managers with a new event sender created for this
     * renderer.
     */
    private MessageRenderer messageRenderer() {
      return new MessageRenderer(ActivityModule_ProvideActivityFactory.provideActivity(activityModule), appComponentImpl.bindVoucherManagerProvider.get(), appComponentImpl.bindUserRepositoryProvider.get(), appComponentImpl.bindShopManagerProvider.get(), googleTagManagerEventSender());
    }

    /**
     * Each public overload only forwards to its private inject method. Overloads are picked by the
     * argument's static type, so a screen passed under a supertype reference gets that supertype's
     * injection, not its own.
     */
    @Override
    public void inject(SplashScreen activity) {
      injectSplashScreen(activity);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(ContactActivity activity) {
      injectContactActivity(activity);
    }

    @Override
    public void inject(CustomerCardActivity activity) {
      injectCustomerCardActivity(activity);
    }

    @Override
    public void inject(LoyaltyCodeActivity activity) {
      injectLoyaltyCodeActivity(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    @Override
    public void inject(NewsDetailActivity activity) {
      injectNewsDetailActivity(activity);
    }

    @Override
    public void inject(ProductScannerActivity activity) {
      injectProductScannerActivity(activity);
    }

    @Override
    public void inject(ShopActivity activity) {
      injectShopActivity(activity);
    }

    @Override
    public void inject(EanCodeActivity activity) {
      injectEanCodeActivity(activity);
    }

    @Override
    public void inject(VoucherDetailActivity activity) {
      injectVoucherDetailActivity(activity);
    }

    @Override
    public void inject(VoucherOverviewActivity activity) {
      injectVoucherOverviewActivity(activity);
    }

    @Override
    public void inject(VoucherScannerActivity activity) {
      injectVoucherScannerActivity(activity);
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }

    @Override
    public void inject(JoeLoginActivity activity) {
      injectJoeLoginActivity(activity);
    }

    @Override
    public void inject(MigrateToJoeActivity activity) {
      injectMigrateToJoeActivity(activity);
    }

    @Override
    public void inject(ContactFragment fragment) {
      injectContactFragment(fragment);
    }

    @Override
    public void inject(CustomerCardFragment fragment) {
      injectCustomerCardFragment(fragment);
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    @Override
    public void inject(NewsDetailFragment fragment) {
      injectNewsDetailFragment(fragment);
    }

    @Override
    public void inject(NewsFragment fragment) {
      injectNewsFragment(fragment);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @Override
    public void inject(ProductScannerFragment fragment) {
      injectProductScannerFragment(fragment);
    }

    @Override
    public void inject(ShopFilterFragment fragment) {
      injectShopFilterFragment(fragment);
    }

    @Override
    public void inject(ShopFragment fragment) {
      injectShopFragment(fragment);
    }

    @Override
    public void inject(WishlistFragment fragment) {
      injectWishlistFragment(fragment);
    }

    @Override
    public void inject(VoucherOverviewFragment fragment) {
      injectVoucherOverviewFragment(fragment);
    }

    @Override
    public void inject(VoucherScannerFragment fragment) {
      injectVoucherScannerFragment(fragment);
    }

    @Override
    public void inject(WebViewFragment fragment) {
      injectWebViewFragment(fragment);
    }

    /**
     * SplashScreen declares no injected fields of its own; only the BaseActivity field is set.
     */
    private SplashScreen injectSplashScreen(SplashScreen instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      return instance;
    }

    /**
     * Base-class fields are assigned first, then MainActivity's own. The user repository, shop
     * manager, logger and settings are shared singletons; the error handler and event sender are
     * new for this activity.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      MainActivity_MembersInjector.injectUserRepository(instance, appComponentImpl.bindUserRepositoryProvider.get());
      MainActivity_MembersInjector.injectMShopManager(instance, appComponentImpl.bindShopManagerProvider.get());
      MainActivity_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      MainActivity_MembersInjector.injectMErrorHandler(instance, errorHandler());
      MainActivity_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      MainActivity_MembersInjector.injectAppSettings(instance, appComponentImpl.bindSettingsProvider.get());
      return instance;
    }

    /**
     * Like SplashScreen, only the BaseActivity field is set.
     */
    private ContactActivity injectContactActivity(ContactActivity instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      return instance;
    }

    /**
     * Only the BaseActivity field is set.
     */
    private CustomerCardActivity injectCustomerCardActivity(CustomerCardActivity instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      return instance;
    }

    /**
     * The loyalty card manager is the shared cached one; the event sender is new.
     */
    private LoyaltyCodeActivity injectLoyaltyCodeActivity(LoyaltyCodeActivity instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      LoyaltyCodeActivity_MembersInjector.injectMLoyaltyCardManager(instance, appComponentImpl.bindLoyaltyCardManagerProvider.get());
      LoyaltyCodeActivity_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      return instance;
    }

    /**
     * Base field first, then the shared user repository.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      LoginActivity_MembersInjector.injectUserRepository(instance, appComponentImpl.bindUserRepositoryProvider.get());
      return instance;
    }

    /**
     * Uses the same cached news manager that AppComponent.newsManager() returns.
     */
    private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      NewsDetailActivity_MembersInjector.injectMNewsManager(instance, appComponentImpl.bindNewsManagerProvider.get());
      NewsDetailActivity_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      return instance;
    }

    /**
     * Only the BaseActivity field is set here; the fragment it hosts is injected separately.
     */
    private ProductScannerActivity injectProductScannerActivity(ProductScannerActivity instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      return instance;
    }

    /**
     * Only the BaseActivity field is set.
     */
    private ShopActivity injectShopActivity(ShopActivity instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      return instance;
    }

    /**
     * Base field, then a new event sender.
     */
    private EanCodeActivity injectEanCodeActivity(EanCodeActivity instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      EanCodeActivity_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      return instance;
    }

    /**
     * Two separate AppDialogHelper instances end up in this activity: the injected one and the one
     * inside the ErrorHandler.
     */
    private VoucherDetailActivity injectVoucherDetailActivity(VoucherDetailActivity instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      VoucherDetailActivity_MembersInjector.injectMErrorHandler(instance, errorHandler());
      // The progress handler and both dialog helpers are built from the same module activity, but
      // as distinct objects.
      VoucherDetailActivity_MembersInjector.injectMProgressHandler(instance, dialogProgressHandler());
      VoucherDetailActivity_MembersInjector.injectMDialogHelper(instance, appDialogHelper());
      // The voucher, shop and user managers are the component-wide instances, so changes through
      // them are seen by every other screen holding them.
      VoucherDetailActivity_MembersInjector.injectMVoucherManager(instance, appComponentImpl.bindVoucherManagerProvider.get());
      VoucherDetailActivity_MembersInjector.injectMShopManager(instance, appComponentImpl.bindShopManagerProvider.get());
      VoucherDetailActivity_MembersInjector.injectUserRepository(instance, appComponentImpl.bindUserRepositoryProvider.get());
      VoucherDetailActivity_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      return instance;
    }

    /**
     * Only the BaseActivity field is set.
     */
    private VoucherOverviewActivity injectVoucherOverviewActivity(
        VoucherOverviewActivity instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      return instance;
    }

    /**
     * Only the BaseActivity field is set.
     */
    private VoucherScannerActivity injectVoucherScannerActivity(VoucherScannerActivity instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      return instance;
    }

    /**
     * Only the BaseActivity field is set.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      return instance;
    }

    /**
     * The view model factory is the cached one, so this activity and MigrateToJoeActivity use the
     * same factory and map.
     */
    private JoeLoginActivity injectJoeLoginActivity(JoeLoginActivity instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      JoeLoginActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      JoeLoginActivity_MembersInjector.injectMProgressHandler(instance, dialogProgressHandler());
      JoeLoginActivity_MembersInjector.injectMErrorHandler(instance, errorHandler());
      return instance;
    }

    /**
     * ServiceLine and ErrorHandler each build their own dialog helper, so this activity ends up
     * with two separate ones.
     */
    private MigrateToJoeActivity injectMigrateToJoeActivity(MigrateToJoeActivity instance) {
      BaseActivity_MembersInjector.injectMAppCenter(instance, appCenter());
      MigrateToJoeActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      MigrateToJoeActivity_MembersInjector.injectMProgressHandler(instance, dialogProgressHandler());
      MigrateToJoeActivity_MembersInjector.injectServiceLine(instance, serviceLine());
      MigrateToJoeActivity_MembersInjector.injectMErrorHandler(instance, errorHandler());
      return instance;
    }

    /**
     * ContactFragment receives the TrackedFragment fields, then all nine WebViewFragment fields,
     * then its own service line, in that order from base class to subclass. The shared logger is
     * stored twice, in the TrackedFragment and WebViewFragment fields.
     */
    private ContactFragment injectContactFragment(ContactFragment instance) {
      TrackedFragment_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      TrackedFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      WebViewFragment_MembersInjector.injectUserRepository(instance, appComponentImpl.bindUserRepositoryProvider.get());
      WebViewFragment_MembersInjector.injectMIDWRepository(instance, appComponentImpl.bindDWRepositoryProvider.get());
      WebViewFragment_MembersInjector.injectMShopManager(instance, appComponentImpl.bindShopManagerProvider.get());
      WebViewFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      WebViewFragment_MembersInjector.injectMCookieManager(instance, appComponentImpl.provideCookieManagerProvider.get());
      WebViewFragment_MembersInjector.injectMDialogHelper(instance, appDialogHelper());
      WebViewFragment_MembersInjector.injectMErrorHandler(instance, errorHandler());
      ContactFragment_MembersInjector.injectMServiceLine(instance, serviceLine());
      return instance;
    }

    /**
     * Four dialog-helper paths run here: two direct appDialogHelper() calls, one inside each of
     * the two errorHandler() calls, and one inside blueCodeUi(). That makes five distinct
     * AppDialogHelper objects for this fragment, with the user repository and loyalty card manager
     * shared.
     */
    private CustomerCardFragment injectCustomerCardFragment(CustomerCardFragment instance) {
      TrackedFragment_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      TrackedFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      CustomerCardFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      CustomerCardFragment_MembersInjector.injectMDialogHelper(instance, appDialogHelper());
      CustomerCardFragment_MembersInjector.injectMEmbeddedDialogHelper(instance, appDialogHelper());
      CustomerCardFragment_MembersInjector.injectMEmbeddedProgressHandler(instance, dialogProgressHandler());
      CustomerCardFragment_MembersInjector.injectUserRepository(instance, appComponentImpl.bindUserRepositoryProvider.get());
      CustomerCardFragment_MembersInjector.injectMLoyaltyCardManager(instance, appComponentImpl.bindLoyaltyCardManagerProvider.get());
      CustomerCardFragment_MembersInjector.injectMErrorHandler(instance, errorHandler());
      CustomerCardFragment_MembersInjector.injectMEmbeddedErrorHandler(instance, errorHandler());
      CustomerCardFragment_MembersInjector.injectMBlueCodeUi(instance, blueCodeUi());
      return instance;
    }

    /**
     * Also receives a menu controller from the module, which no other injector assigns.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      TrackedFragment_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      TrackedFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      LoginFragment_MembersInjector.injectMAppDialogHelper(instance, appDialogHelper());
      LoginFragment_MembersInjector.injectUserRepository(instance, appComponentImpl.bindUserRepositoryProvider.get());
      LoginFragment_MembersInjector.injectMProgressHandler(instance, dialogProgressHandler());
      LoginFragment_MembersInjector.injectMErrorHandler(instance, errorHandler());
      LoginFragment_MembersInjector.injectMMenuController(instance, iMenuController());
      return instance;
    }

    /**
     * NewsDetailFragment is no TrackedFragment; only its news manager and an event sender are
     * assigned.
     */
    private NewsDetailFragment injectNewsDetailFragment(NewsDetailFragment instance) {
      // Uses the cached news manager, the same one NewsDetailActivity receives.
      NewsDetailFragment_MembersInjector.injectMNewsManager(instance, appComponentImpl.bindNewsManagerProvider.get());
      NewsDetailFragment_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      return instance;
    }

    /**
     * Receives two progress handlers: a dialog one built from the activity and a
     * RefreshViewProgressHandler created with no arguments. The shared logger is stored in both
     * the TrackedFragment and NewsFragment fields.
     */
    private NewsFragment injectNewsFragment(NewsFragment instance) {
      TrackedFragment_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      TrackedFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      NewsFragment_MembersInjector.injectMNewsManager(instance, appComponentImpl.bindNewsManagerProvider.get());
      NewsFragment_MembersInjector.injectMDialogProgressHandler(instance, dialogProgressHandler());
      NewsFragment_MembersInjector.injectMRefreshViewProgressHandler(instance, new RefreshViewProgressHandler());
      NewsFragment_MembersInjector.injectMErrorHandler(instance, errorHandler());
      NewsFragment_MembersInjector.injectMAppDialogHelper(instance, appDialogHelper());
      NewsFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      // The renderer carries its own event sender, separate from the one in the TrackedFragment
      // field.
      NewsFragment_MembersInjector.injectMMessageRenderer(instance, messageRenderer());
      NewsFragment_MembersInjector.injectUserRepository(instance, appComponentImpl.bindUserRepositoryProvider.get());
      return instance;
    }

    /**
     * The shared user repository, plus a new dialog helper, progress handler and error handler.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      TrackedFragment_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      TrackedFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      SettingsFragment_MembersInjector.injectUserRepository(instance, appComponentImpl.bindUserRepositoryProvider.get());
      SettingsFragment_MembersInjector.injectMAppDialogHelper(instance, appDialogHelper());
      SettingsFragment_MembersInjector.injectMProgressHandler(instance, dialogProgressHandler());
      SettingsFragment_MembersInjector.injectMErrorHandler(instance, errorHandler());
      return instance;
    }

    /**
     * The shared logger is assigned three times, once each for TrackedFragment,
     * BaseBarcodeFragment and ProductScannerFragment, always the same object. The dialog helper
     * and embedded dialog helper are separate instances.
     */
    private ProductScannerFragment injectProductScannerFragment(
        ProductScannerFragment instance) {
      TrackedFragment_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      TrackedFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      BaseBarcodeFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      ProductScannerFragment_MembersInjector.injectMDialogHelper(instance, appDialogHelper());
      ProductScannerFragment_MembersInjector.injectMEmbeddedDialogHelper(instance, appDialogHelper());
      ProductScannerFragment_MembersInjector.injectMProgressHandler(instance, dialogProgressHandler());
      ProductScannerFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      ProductScannerFragment_MembersInjector.injectMShopManager(instance, appComponentImpl.bindShopManagerProvider.get());
      ProductScannerFragment_MembersInjector.injectMErrorHandler(instance, errorHandler());
      return instance;
    }

    /**
     * As with NewsDetailFragment, this is no TrackedFragment; only its own four fields are
     * assigned.
     */
    private ShopFilterFragment injectShopFilterFragment(ShopFilterFragment instance) {
      ShopFilterFragment_MembersInjector.injectMShopManager(instance, appComponentImpl.bindShopManagerProvider.get());
      // Each call here builds a new helper; only the shop manager is shared.
      ShopFilterFragment_MembersInjector.injectMErrorHandler(instance, errorHandler());
      ShopFilterFragment_MembersInjector.injectMProgressHandler(instance, dialogProgressHandler());
      ShopFilterFragment_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      return instance;
    }

    /**
     * Gets all nine WebViewFragment fields, then its own shop manager, error handler and search
     * progress handler. The shop manager is the same cached object in both fields, while the two
     * error handlers are separate instances.
     */
    private ShopFragment injectShopFragment(ShopFragment instance) {
      TrackedFragment_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      TrackedFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      WebViewFragment_MembersInjector.injectUserRepository(instance, appComponentImpl.bindUserRepositoryProvider.get());
      WebViewFragment_MembersInjector.injectMIDWRepository(instance, appComponentImpl.bindDWRepositoryProvider.get());
      WebViewFragment_MembersInjector.injectMShopManager(instance, appComponentImpl.bindShopManagerProvider.get());
      WebViewFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      WebViewFragment_MembersInjector.injectMCookieManager(instance, appComponentImpl.provideCookieManagerProvider.get());
      WebViewFragment_MembersInjector.injectMDialogHelper(instance, appDialogHelper());
      WebViewFragment_MembersInjector.injectMErrorHandler(instance, errorHandler());
      ShopFragment_MembersInjector.injectMShopManager(instance, appComponentImpl.bindShopManagerProvider.get());
      ShopFragment_MembersInjector.injectMErrorHandler(instance, errorHandler());
      ShopFragment_MembersInjector.injectMSearchProgressHandler(instance, dialogProgressHandler());
      return instance;
    }

    /**
     * Only the TrackedFragment and WebViewFragment fields are set; WishlistFragment adds none of
     * its own.
     */
    private WishlistFragment injectWishlistFragment(WishlistFragment instance) {
      TrackedFragment_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      TrackedFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      WebViewFragment_MembersInjector.injectUserRepository(instance, appComponentImpl.bindUserRepositoryProvider.get());
      WebViewFragment_MembersInjector.injectMIDWRepository(instance, appComponentImpl.bindDWRepositoryProvider.get());
      WebViewFragment_MembersInjector.injectMShopManager(instance, appComponentImpl.bindShopManagerProvider.get());
      WebViewFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      WebViewFragment_MembersInjector.injectMCookieManager(instance, appComponentImpl.provideCookieManagerProvider.get());
      WebViewFragment_MembersInjector.injectMDialogHelper(instance, appDialogHelper());
      WebViewFragment_MembersInjector.injectMErrorHandler(instance, errorHandler());
      return instance;
    }

    /**
     * The progress handler here is a RefreshViewProgressHandler with no dependencies, not the
     * dialog-based one. The shared logger lands in both the TrackedFragment and
     * VoucherOverviewFragment fields.
     */
    private VoucherOverviewFragment injectVoucherOverviewFragment(
        VoucherOverviewFragment instance) {
      TrackedFragment_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      TrackedFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      VoucherOverviewFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      VoucherOverviewFragment_MembersInjector.injectUserRepository(instance, appComponentImpl.bindUserRepositoryProvider.get());
      VoucherOverviewFragment_MembersInjector.injectMVoucherManager(instance, appComponentImpl.bindVoucherManagerProvider.get());
      VoucherOverviewFragment_MembersInjector.injectMEmbeddedDialogHelper(instance, appDialogHelper());
      VoucherOverviewFragment_MembersInjector.injectMDialogHelper(instance, appDialogHelper());
      VoucherOverviewFragment_MembersInjector.injectMProgressHandler(instance, new RefreshViewProgressHandler());
      VoucherOverviewFragment_MembersInjector.injectMErrorHandler(instance, errorHandler());
      return instance;
    }

    /**
     * Like ProductScannerFragment, it gets the BaseBarcodeFragment logger too, with the voucher
     * manager as the shared instance.
     */
    private VoucherScannerFragment injectVoucherScannerFragment(
        VoucherScannerFragment instance) {
      TrackedFragment_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      TrackedFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      BaseBarcodeFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      VoucherScannerFragment_MembersInjector.injectMDialogHelper(instance, appDialogHelper());
      VoucherScannerFragment_MembersInjector.injectMProgressHandler(instance, dialogProgressHandler());
      VoucherScannerFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      VoucherScannerFragment_MembersInjector.injectMVoucherManager(instance, appComponentImpl.bindVoucherManagerProvider.get());
      VoucherScannerFragment_MembersInjector.injectMErrorHandler(instance, errorHandler());
      return instance;
    }

    /**
     * The same nine WebViewFragment assignments are repeated in the ContactFragment, ShopFragment
     * and WishlistFragment methods, which inherit these fields. A change to WebViewFragment's
     * injected fields affects all four methods.
     */
    private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
      TrackedFragment_MembersInjector.injectMEventSender(instance, googleTagManagerEventSender());
      TrackedFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      WebViewFragment_MembersInjector.injectUserRepository(instance, appComponentImpl.bindUserRepositoryProvider.get());
      WebViewFragment_MembersInjector.injectMIDWRepository(instance, appComponentImpl.bindDWRepositoryProvider.get());
      WebViewFragment_MembersInjector.injectMShopManager(instance, appComponentImpl.bindShopManagerProvider.get());
      WebViewFragment_MembersInjector.injectMLogger(instance, appComponentImpl.provideLoggerProvider.get());
      WebViewFragment_MembersInjector.injectMCookieManager(instance, appComponentImpl.provideCookieManagerProvider.get());
      WebViewFragment_MembersInjector.injectMDialogHelper(instance, appDialogHelper());
      WebViewFragment_MembersInjector.injectMErrorHandler(instance, errorHandler());
      return instance;
    }
  }
}
