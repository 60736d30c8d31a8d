/*
 * Fills the injected fields of a ShopFragment from twelve providers. injectMembers fetches one
 * object from each provider and hands them out in a fixed order. The two TrackedFragment fields
 * come first, then the seven WebViewFragment fields, then the three fields ShopFragment declares
 * itself. The static inject methods each assign a single ShopFragment field directly.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import at.lanmelor.bipaapp.business.IDWRepository;
import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewFragment_MembersInjector;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.lanmelor.bipaapp.tracking.TrackedFragment_MembersInjector;
import at.bluesource.commonservices.ILogger;

import dagger.MembersInjector;

import java.net.CookieManager;

import javax.inject.Provider;

public final class ShopFragment_MembersInjector implements MembersInjector<ShopFragment> {
  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  private final Provider<ILogger> mLoggerProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IDWRepository> mIDWRepositoryProvider;

  private final Provider<IShopManager> mShopManagerProvider;

  /**
   * This second ILogger provider is separate from mLoggerProvider. It feeds the WebViewFragment
   * logger field, while mLoggerProvider feeds the TrackedFragment one.
   */
  private final Provider<ILogger> mLoggerProvider2;

  private final Provider<CookieManager> mCookieManagerProvider;

  private final Provider<AppDialogHelper> mDialogHelperProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  /**
   * This second IShopManager provider feeds ShopFragment's own mShopManager, distinct from
   * mShopManagerProvider, which feeds the WebViewFragment field.
   */
  private final Provider<IShopManager> mShopManagerProvider2;

  /**
   * This second ErrorHandler provider feeds ShopFragment's own mErrorHandler, while
   * mErrorHandlerProvider feeds the WebViewFragment field.
   */
  private final Provider<ErrorHandler> mErrorHandlerProvider2;

  private final Provider<DialogProgressHandler> mSearchProgressHandlerProvider;

  /**
   * Parameter order must match field order. Pairs of parameters share the types ILogger,
   * IShopManager and ErrorHandler, so swapping two of them still compiles but sends each object to
   * the other class's field.
   */
  public ShopFragment_MembersInjector(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IDWRepository> mIDWRepositoryProvider,
      Provider<IShopManager> mShopManagerProvider,
      Provider<ILogger> mLoggerProvider2,
      Provider<CookieManager> mCookieManagerProvider,
      Provider<AppDialogHelper> mDialogHelperProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<IShopManager> mShopManagerProvider2,
      Provider<ErrorHandler> mErrorHandlerProvider2,
      Provider<DialogProgressHandler> mSearchProgressHandlerProvider) {
    this.mEventSenderProvider = mEventSenderProvider;
    this.mLoggerProvider = mLoggerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mIDWRepositoryProvider = mIDWRepositoryProvider;
    this.mShopManagerProvider = mShopManagerProvider;
    this.mLoggerProvider2 = mLoggerProvider2;
    this.mCookieManagerProvider = mCookieManagerProvider;
    this.mDialogHelperProvider = mDialogHelperProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mShopManagerProvider2 = mShopManagerProvider2;
    this.mErrorHandlerProvider2 = mErrorHandlerProvider2;
    this.mSearchProgressHandlerProvider = mSearchProgressHandlerProvider;
  }

  /**
   * Takes the same arguments as the constructor and returns the instance typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<ShopFragment> create(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IDWRepository> mIDWRepositoryProvider,
      Provider<IShopManager> mShopManagerProvider,
      Provider<ILogger> mLoggerProvider2,
      Provider<CookieManager> mCookieManagerProvider,
      Provider<AppDialogHelper> mDialogHelperProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<IShopManager> mShopManagerProvider2,
      Provider<ErrorHandler> mErrorHandlerProvider2,
      Provider<DialogProgressHandler> mSearchProgressHandlerProvider) {
    return new ShopFragment_MembersInjector(
        mEventSenderProvider,
        mLoggerProvider,
        userRepositoryProvider,
        mIDWRepositoryProvider,
        mShopManagerProvider,
        mLoggerProvider2,
        mCookieManagerProvider,
        mDialogHelperProvider,
        mErrorHandlerProvider,
        mShopManagerProvider2,
        mErrorHandlerProvider2,
        mSearchProgressHandlerProvider);
  }

  @Override
  public void injectMembers(ShopFragment instance) {
    // Each provider's get() is called once per injectMembers call, so two fields of the same type
    // receive whatever their separate providers return.
    TrackedFragment_MembersInjector.injectMEventSender(instance, mEventSenderProvider.get());
    TrackedFragment_MembersInjector.injectMLogger(instance, mLoggerProvider.get());
    WebViewFragment_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    WebViewFragment_MembersInjector.injectMIDWRepository(instance, mIDWRepositoryProvider.get());
    WebViewFragment_MembersInjector.injectMShopManager(instance, mShopManagerProvider.get());
    WebViewFragment_MembersInjector.injectMLogger(instance, mLoggerProvider2.get());
    WebViewFragment_MembersInjector.injectMCookieManager(instance, mCookieManagerProvider.get());
    WebViewFragment_MembersInjector.injectMDialogHelper(instance, mDialogHelperProvider.get());
    WebViewFragment_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    // ShopFragment's own fields are set last, after the fields of its superclasses.
    injectMShopManager(instance, mShopManagerProvider2.get());
    injectMErrorHandler(instance, mErrorHandlerProvider2.get());
    injectMSearchProgressHandler(instance, mSearchProgressHandlerProvider.get());
  }

  public static void injectMShopManager(ShopFragment instance, IShopManager mShopManager) {
    // The field is written directly, with no null check, so it must stay visible from this
    // package.
    instance.mShopManager = mShopManager;
  }

  public static void injectMErrorHandler(ShopFragment instance, ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMSearchProgressHandler(
      ShopFragment instance, DialogProgressHandler mSearchProgressHandler) {
    instance.mSearchProgressHandler = mSearchProgressHandler;
  }
}
