/*
 * Fills the four injected fields of a ShopFilterFragment from providers. create and the
 * constructor only store the providers. injectMembers takes one fresh value from each provider on
 * every call and writes it in a fixed order: shop manager, error handler, progress handler, event
 * sender. The static inject methods assign a single field directly, which requires those fields to
 * be visible in this package.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopFilterFragment_MembersInjector implements MembersInjector<ShopFilterFragment> {
  private final Provider<IShopManager> mShopManagerProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  private final Provider<DialogProgressHandler> mProgressHandlerProvider;

  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  public ShopFilterFragment_MembersInjector(Provider<IShopManager> mShopManagerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<DialogProgressHandler> mProgressHandlerProvider,
      Provider<GoogleTagManagerEventSender> mEventSenderProvider) {
    this.mShopManagerProvider = mShopManagerProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mProgressHandlerProvider = mProgressHandlerProvider;
    this.mEventSenderProvider = mEventSenderProvider;
  }

  public static MembersInjector<ShopFilterFragment> create(
      Provider<IShopManager> mShopManagerProvider, Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<DialogProgressHandler> mProgressHandlerProvider,
      Provider<GoogleTagManagerEventSender> mEventSenderProvider) {
    // Nothing is resolved here; providers are queried only when injectMembers runs.
    return new ShopFilterFragment_MembersInjector(mShopManagerProvider, mErrorHandlerProvider, mProgressHandlerProvider, mEventSenderProvider);
  }

  @Override
  public void injectMembers(ShopFilterFragment instance) {
    // Each get() is called once per injection, so a provider that creates new objects gives each
    // fragment its own instance.
    injectMShopManager(instance, mShopManagerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMProgressHandler(instance, mProgressHandlerProvider.get());
    injectMEventSender(instance, mEventSenderProvider.get());
  }

  public static void injectMShopManager(ShopFilterFragment instance, IShopManager mShopManager) {
    // Writes straight to the field with no null check, so a null from a provider is stored as is.
    instance.mShopManager = mShopManager;
  }

  public static void injectMErrorHandler(ShopFilterFragment instance, ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMProgressHandler(ShopFilterFragment instance,
      DialogProgressHandler mProgressHandler) {
    instance.mProgressHandler = mProgressHandler;
  }

  public static void injectMEventSender(ShopFilterFragment instance,
      GoogleTagManagerEventSender mEventSender) {
    instance.mEventSender = mEventSender;
  }
}
