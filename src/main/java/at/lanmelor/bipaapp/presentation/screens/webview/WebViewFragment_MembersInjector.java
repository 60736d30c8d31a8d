/*
 * Sets the nine injected dependencies of a WebViewFragment, using Dagger's MembersInjector
 * contract. The constructor, or create, stores one Provider per dependency, and each injectMembers
 * call asks every Provider for a value and writes it into the fragment. The first two values go
 * through TrackedFragment_MembersInjector, into fields declared by the tracking parent class. The
 * other seven are written by this class's own static inject methods, which can also be called
 * directly with a ready value. Two separate ILogger providers exist, one for the parent's logger
 * field and one for WebViewFragment's own mLogger.
 */
package at.lanmelor.bipaapp.presentation.screens.webview;

import at.lanmelor.bipaapp.business.IDWRepository;
import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.lanmelor.bipaapp.tracking.TrackedFragment_MembersInjector;
import at.bluesource.commonservices.ILogger;

import dagger.MembersInjector;

import java.net.CookieManager;

import javax.inject.Provider;

/**
 * The final fields are set once in the constructor, so an injector always uses the same providers
 * for every fragment it fills.
 */
public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  private final Provider<ILogger> mLoggerProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IDWRepository> mIDWRepositoryProvider;

  private final Provider<IShopManager> mShopManagerProvider;

  /**
   * Second logger provider, used only for WebViewFragment's own mLogger; the first one feeds the
   * logger field set through TrackedFragment_MembersInjector.
   */
  private final Provider<ILogger> mLoggerProvider2;

  private final Provider<CookieManager> mCookieManagerProvider;

  private final Provider<AppDialogHelper> mDialogHelperProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  public WebViewFragment_MembersInjector(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IDWRepository> mIDWRepositoryProvider,
      Provider<IShopManager> mShopManagerProvider,
      Provider<ILogger> mLoggerProvider2,
      Provider<CookieManager> mCookieManagerProvider,
      Provider<AppDialogHelper> mDialogHelperProvider,
      Provider<ErrorHandler> mErrorHandlerProvider) {
    this.mEventSenderProvider = mEventSenderProvider;
    this.mLoggerProvider = mLoggerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mIDWRepositoryProvider = mIDWRepositoryProvider;
    this.mShopManagerProvider = mShopManagerProvider;
    this.mLoggerProvider2 = mLoggerProvider2;
    this.mCookieManagerProvider = mCookieManagerProvider;
    this.mDialogHelperProvider = mDialogHelperProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  /**
   * Static factory taking the same nine providers in the same order as the constructor; swapping
   * two providers of the same type, such as the two ILogger ones, would still compile but fill the
   * wrong fields.
   */
  public static MembersInjector<WebViewFragment> create(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IDWRepository> mIDWRepositoryProvider,
      Provider<IShopManager> mShopManagerProvider,
      Provider<ILogger> mLoggerProvider2,
      Provider<CookieManager> mCookieManagerProvider,
      Provider<AppDialogHelper> mDialogHelperProvider,
      Provider<ErrorHandler> mErrorHandlerProvider) {
    return new WebViewFragment_MembersInjector(mEventSenderProvider, mLoggerProvider, userRepositoryProvider, mIDWRepositoryProvider, mShopManagerProvider, mLoggerProvider2, mCookieManagerProvider, mDialogHelperProvider, mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // Parent-class fields are set first, then this class's fields; each get() call is made anew
    // for every injection, so whether instances are shared depends on the providers' scopes.
    TrackedFragment_MembersInjector.injectMEventSender(instance, mEventSenderProvider.get());
    TrackedFragment_MembersInjector.injectMLogger(instance, mLoggerProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectMIDWRepository(instance, mIDWRepositoryProvider.get());
    injectMShopManager(instance, mShopManagerProvider.get());
    // mLoggerProvider2 feeds this class's mLogger, while mLoggerProvider above went to the
    // parent's logger.
    injectMLogger(instance, mLoggerProvider2.get());
    injectMCookieManager(instance, mCookieManagerProvider.get());
    injectMDialogHelper(instance, mDialogHelperProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  /**
   * Plain field assignments with no null check, so a null value is stored as given.
   */
  public static void injectUserRepository(WebViewFragment instance, IUserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectMIDWRepository(WebViewFragment instance, IDWRepository mIDWRepository) {
    instance.mIDWRepository = mIDWRepository;
  }

  public static void injectMShopManager(WebViewFragment instance, IShopManager mShopManager) {
    instance.mShopManager = mShopManager;
  }

  public static void injectMLogger(WebViewFragment instance, ILogger mLogger) {
    instance.mLogger = mLogger;
  }

  public static void injectMCookieManager(WebViewFragment instance, CookieManager mCookieManager) {
    instance.mCookieManager = mCookieManager;
  }

  public static void injectMDialogHelper(WebViewFragment instance, AppDialogHelper mDialogHelper) {
    instance.mDialogHelper = mDialogHelper;
  }

  public static void injectMErrorHandler(WebViewFragment instance, ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
