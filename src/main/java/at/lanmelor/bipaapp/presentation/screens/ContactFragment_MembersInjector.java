/*
 * Dagger members injector for ContactFragment. It holds one provider per injected field, and
 * injectMembers calls get() on each one. The inherited fields are assigned through the
 * tracking-fragment and web-view-fragment injectors, and mServiceLine is then set directly. Two
 * ILogger providers are kept because one value goes to the tracking injector and the other to the
 * web-view injector. create is a static factory with the same parameter order as the constructor.
 */
package at.lanmelor.bipaapp.presentation.screens;

import at.lanmelor.bipaapp.business.IDWRepository;
import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.ServiceLine;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewFragment_MembersInjector;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.lanmelor.bipaapp.tracking.TrackedFragment_MembersInjector;
import at.bluesource.commonservices.ILogger;

import dagger.MembersInjector;

import java.net.CookieManager;

import javax.inject.Provider;

public final class ContactFragment_MembersInjector implements MembersInjector<ContactFragment> {
  /**
   * Provider order matters: the constructor, create and the component that passes the providers
   * must agree, because two providers share the ILogger type and are told apart only by position.
   */
  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  private final Provider<ILogger> mLoggerProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IDWRepository> mIDWRepositoryProvider;

  private final Provider<IShopManager> mShopManagerProvider;

  private final Provider<ILogger> mLoggerProvider2;

  private final Provider<CookieManager> mCookieManagerProvider;

  private final Provider<AppDialogHelper> mDialogHelperProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  private final Provider<ServiceLine> mServiceLineProvider;

  public ContactFragment_MembersInjector(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IDWRepository> mIDWRepositoryProvider,
      Provider<IShopManager> mShopManagerProvider,
      Provider<ILogger> mLoggerProvider2,
      Provider<CookieManager> mCookieManagerProvider,
      Provider<AppDialogHelper> mDialogHelperProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<ServiceLine> mServiceLineProvider) {
    this.mEventSenderProvider = mEventSenderProvider;
    this.mLoggerProvider = mLoggerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mIDWRepositoryProvider = mIDWRepositoryProvider;
    this.mShopManagerProvider = mShopManagerProvider;
    this.mLoggerProvider2 = mLoggerProvider2;
    this.mCookieManagerProvider = mCookieManagerProvider;
    this.mDialogHelperProvider = mDialogHelperProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mServiceLineProvider = mServiceLineProvider;
  }

  /**
   * Static factory used in place of the constructor; it just forwards all ten providers in the
   * same order.
   */
  public static MembersInjector<ContactFragment> create(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IDWRepository> mIDWRepositoryProvider,
      Provider<IShopManager> mShopManagerProvider,
      Provider<ILogger> mLoggerProvider2,
      Provider<CookieManager> mCookieManagerProvider,
      Provider<AppDialogHelper> mDialogHelperProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<ServiceLine> mServiceLineProvider) {
    return new ContactFragment_MembersInjector(mEventSenderProvider, mLoggerProvider, userRepositoryProvider, mIDWRepositoryProvider, mShopManagerProvider, mLoggerProvider2, mCookieManagerProvider, mDialogHelperProvider, mErrorHandlerProvider, mServiceLineProvider);
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    // Base-class fields are set first, tracking then web view, and the ContactFragment field last;
    // get() is called once per provider on each injection, so scoping in the component decides
    // whether instances are shared.
    TrackedFragment_MembersInjector.injectMEventSender(instance, mEventSenderProvider.get());
    TrackedFragment_MembersInjector.injectMLogger(instance, mLoggerProvider.get());
    WebViewFragment_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    WebViewFragment_MembersInjector.injectMIDWRepository(instance, mIDWRepositoryProvider.get());
    WebViewFragment_MembersInjector.injectMShopManager(instance, mShopManagerProvider.get());
    WebViewFragment_MembersInjector.injectMLogger(instance, mLoggerProvider2.get());
    WebViewFragment_MembersInjector.injectMCookieManager(instance, mCookieManagerProvider.get());
    WebViewFragment_MembersInjector.injectMDialogHelper(instance, mDialogHelperProvider.get());
    WebViewFragment_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMServiceLine(instance, mServiceLineProvider.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class shares
   * ContactFragment's package; it can also be called on its own to set just that field.
   */
  public static void injectMServiceLine(ContactFragment instance, ServiceLine mServiceLine) {
    instance.mServiceLine = mServiceLine;
  }
}
