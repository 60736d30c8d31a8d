/*
 * Sets MainActivity's @Inject fields from Dagger providers. The constructor, also reached through
 * create, stores one provider per field. injectMembers asks each provider once per call, hands
 * mAppCenter to BaseActivity_MembersInjector and assigns the other six fields through the static
 * inject methods. Those methods write the fields directly, so the fields must stay visible to this
 * package.
 */
package at.lanmelor.bipaapp.presentation.screens;

import at.lanmelor.bipaapp.business.IAppSettings;
import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.presentation.base.BaseActivity_MembersInjector;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.tracking.AppCenter;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.bluesource.commonservices.ILogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Provider for the field declared in BaseActivity, which that class's own injector sets.
   */
  private final Provider<AppCenter> mAppCenterProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IShopManager> mShopManagerProvider;

  private final Provider<ILogger> mLoggerProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  private final Provider<IAppSettings> appSettingsProvider;

  /**
   * Providers are only stored here; get is called in injectMembers.
   */
  public MainActivity_MembersInjector(
      Provider<AppCenter> mAppCenterProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IShopManager> mShopManagerProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<IAppSettings> appSettingsProvider) {
    this.mAppCenterProvider = mAppCenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mShopManagerProvider = mShopManagerProvider;
    this.mLoggerProvider = mLoggerProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mEventSenderProvider = mEventSenderProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AppCenter> mAppCenterProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IShopManager> mShopManagerProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<IAppSettings> appSettingsProvider) {
    return new MainActivity_MembersInjector(mAppCenterProvider, userRepositoryProvider, mShopManagerProvider, mLoggerProvider, mErrorHandlerProvider, mEventSenderProvider, appSettingsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The base class field is set first, then this class's fields in the order they are declared.
    BaseActivity_MembersInjector.injectMAppCenter(instance, mAppCenterProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectMShopManager(instance, mShopManagerProvider.get());
    injectMLogger(instance, mLoggerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMEventSender(instance, mEventSenderProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
  }

  /**
   * Each static setter writes one field with no checks; calling it again replaces the earlier
   * value.
   */
  public static void injectUserRepository(MainActivity instance, IUserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectMShopManager(MainActivity instance, IShopManager mShopManager) {
    instance.mShopManager = mShopManager;
  }

  public static void injectMLogger(MainActivity instance, ILogger mLogger) {
    instance.mLogger = mLogger;
  }

  public static void injectMErrorHandler(MainActivity instance, ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMEventSender(MainActivity instance,
      GoogleTagManagerEventSender mEventSender) {
    instance.mEventSender = mEventSender;
  }

  public static void injectAppSettings(MainActivity instance, IAppSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
