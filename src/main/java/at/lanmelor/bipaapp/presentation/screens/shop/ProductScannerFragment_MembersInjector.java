/*
 * Fills the injected fields of a ProductScannerFragment for Dagger. Nine providers come in through
 * the constructor or create, in one fixed order. injectMembers takes one value from each, setting
 * first the fields handled by the TrackedFragment and BaseBarcodeFragment injectors, then this
 * fragment's own. The static inject methods write the fields directly, so those fields cannot be
 * private.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.presentation.base.BaseBarcodeFragment_MembersInjector;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.lanmelor.bipaapp.tracking.TrackedFragment_MembersInjector;
import at.bluesource.commonservices.ILogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductScannerFragment_MembersInjector implements MembersInjector<ProductScannerFragment> {
  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  /**
   * There are three ILogger providers because the tracked base, the barcode base and this fragment
   * each have their own logger field; they are told apart only by position.
   */
  private final Provider<ILogger> trackedLoggerProvider;

  private final Provider<ILogger> barcodeLoggerProvider;

  private final Provider<AppDialogHelper> mDialogHelperProvider;

  private final Provider<AppDialogHelper> mEmbeddedDialogHelperProvider;

  private final Provider<DialogProgressHandler> mProgressHandlerProvider;

  private final Provider<ILogger> mLoggerProvider;

  private final Provider<IShopManager> mShopManagerProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  /**
   * Providers of the same type, such as the three loggers or the two dialog helpers, are matched
   * by argument position, so swapping them still compiles but wires the wrong object.
   */
  public ProductScannerFragment_MembersInjector(Provider<GoogleTagManagerEventSender> mEventSenderProvider, Provider<ILogger> trackedLoggerProvider, Provider<ILogger> barcodeLoggerProvider, Provider<AppDialogHelper> mDialogHelperProvider, Provider<AppDialogHelper> mEmbeddedDialogHelperProvider, Provider<DialogProgressHandler> mProgressHandlerProvider, Provider<ILogger> mLoggerProvider, Provider<IShopManager> mShopManagerProvider, Provider<ErrorHandler> mErrorHandlerProvider) {  
    this.mEventSenderProvider = mEventSenderProvider;
    this.trackedLoggerProvider = trackedLoggerProvider;
    this.barcodeLoggerProvider = barcodeLoggerProvider;
    this.mDialogHelperProvider = mDialogHelperProvider;
    this.mEmbeddedDialogHelperProvider = mEmbeddedDialogHelperProvider;
    this.mProgressHandlerProvider = mProgressHandlerProvider;
    this.mLoggerProvider = mLoggerProvider;
    this.mShopManagerProvider = mShopManagerProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor.
   */
  public static MembersInjector<ProductScannerFragment> create(Provider<GoogleTagManagerEventSender> mEventSenderProvider, Provider<ILogger> trackedLoggerProvider, Provider<ILogger> barcodeLoggerProvider, Provider<AppDialogHelper> mDialogHelperProvider, Provider<AppDialogHelper> mEmbeddedDialogHelperProvider, Provider<DialogProgressHandler> mProgressHandlerProvider, Provider<ILogger> mLoggerProvider, Provider<IShopManager> mShopManagerProvider, Provider<ErrorHandler> mErrorHandlerProvider) {  
      return new ProductScannerFragment_MembersInjector(mEventSenderProvider, trackedLoggerProvider, barcodeLoggerProvider, mDialogHelperProvider, mEmbeddedDialogHelperProvider, mProgressHandlerProvider, mLoggerProvider, mShopManagerProvider, mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ProductScannerFragment instance) {  
    // get is called once per field on each injection; whether that yields a new or a shared object
    // depends on how each provider is scoped.
    TrackedFragment_MembersInjector.injectMEventSender(instance, mEventSenderProvider.get());
    TrackedFragment_MembersInjector.injectMLogger(instance, trackedLoggerProvider.get());
    BaseBarcodeFragment_MembersInjector.injectMLogger(instance, barcodeLoggerProvider.get());
    // mDialogHelper and mEmbeddedDialogHelper come from separate providers through separate get
    // calls.
    injectMDialogHelper(instance, mDialogHelperProvider.get());
    injectMEmbeddedDialogHelper(instance, mEmbeddedDialogHelperProvider.get());
    injectMProgressHandler(instance, mProgressHandlerProvider.get());
    injectMLogger(instance, mLoggerProvider.get());
    injectMShopManager(instance, mShopManagerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMDialogHelper(ProductScannerFragment instance, AppDialogHelper mDialogHelper) {  
    // Writes the field directly, so it must stay visible within this package.
    instance.mDialogHelper = mDialogHelper;
  }

  public static void injectMEmbeddedDialogHelper(ProductScannerFragment instance, AppDialogHelper mEmbeddedDialogHelper) {  
    instance.mEmbeddedDialogHelper = mEmbeddedDialogHelper;
  }

  public static void injectMProgressHandler(ProductScannerFragment instance, DialogProgressHandler mProgressHandler) {  
    instance.mProgressHandler = mProgressHandler;
  }

  public static void injectMLogger(ProductScannerFragment instance, ILogger mLogger) {  
    instance.mLogger = mLogger;
  }

  public static void injectMShopManager(ProductScannerFragment instance, IShopManager mShopManager) {  
    instance.mShopManager = mShopManager;
  }

  public static void injectMErrorHandler(ProductScannerFragment instance, ErrorHandler mErrorHandler) {  
    instance.mErrorHandler = mErrorHandler;
  }
}
