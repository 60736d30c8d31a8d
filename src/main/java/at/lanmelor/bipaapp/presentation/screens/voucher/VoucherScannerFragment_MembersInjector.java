/*
 * Sets the Dagger-injected fields of a VoucherScannerFragment from one provider per field.
 * injectMembers fills the fields declared higher in the hierarchy first: the event sender and
 * logger through TrackedFragment_MembersInjector, then the logger through
 * BaseBarcodeFragment_MembersInjector. It then assigns this class's own five fields directly.
 * Three separate ILogger providers exist because each class in the chain has its own logger field.
 * Each provider's get is called once per injectMembers call.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import at.lanmelor.bipaapp.business.IVoucherManager;
import at.lanmelor.bipaapp.presentation.base.BaseBarcodeFragment_MembersInjector;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.lanmelor.bipaapp.tracking.TrackedFragment_MembersInjector;
import at.bluesource.commonservices.ILogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherScannerFragment_MembersInjector implements MembersInjector<VoucherScannerFragment> {
  /**
   * Supplies the event sender that showFailedMessage uses for tracking button presses.
   */
  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  /**
   * Logger provider for the field set through TrackedFragment_MembersInjector.
   */
  private final Provider<ILogger> trackedLoggerProvider;

  /**
   * Logger provider for the field set through BaseBarcodeFragment_MembersInjector.
   */
  private final Provider<ILogger> barcodeLoggerProvider;

  private final Provider<AppDialogHelper> mDialogHelperProvider;

  private final Provider<DialogProgressHandler> mProgressHandlerProvider;

  /**
   * Logger provider for this class's own mLogger field.
   */
  private final Provider<ILogger> loggerProvider;

  private final Provider<IVoucherManager> mVoucherManagerProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  /**
   * Stores the providers without calling them; values are fetched only when injectMembers runs.
   */
  public VoucherScannerFragment_MembersInjector(Provider<GoogleTagManagerEventSender> mEventSenderProvider, Provider<ILogger> trackedLoggerProvider, Provider<ILogger> barcodeLoggerProvider, Provider<AppDialogHelper> mDialogHelperProvider, Provider<DialogProgressHandler> mProgressHandlerProvider, Provider<ILogger> loggerProvider, Provider<IVoucherManager> mVoucherManagerProvider, Provider<ErrorHandler> mErrorHandlerProvider) {  
    this.mEventSenderProvider = mEventSenderProvider;
    this.trackedLoggerProvider = trackedLoggerProvider;
    this.barcodeLoggerProvider = barcodeLoggerProvider;
    this.mDialogHelperProvider = mDialogHelperProvider;
    this.mProgressHandlerProvider = mProgressHandlerProvider;
    this.loggerProvider = loggerProvider;
    this.mVoucherManagerProvider = mVoucherManagerProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  /**
   * Static factory that takes the same providers in the same order as the constructor.
   */
  public static MembersInjector<VoucherScannerFragment> create(Provider<GoogleTagManagerEventSender> mEventSenderProvider, Provider<ILogger> trackedLoggerProvider, Provider<ILogger> barcodeLoggerProvider, Provider<AppDialogHelper> mDialogHelperProvider, Provider<DialogProgressHandler> mProgressHandlerProvider, Provider<ILogger> loggerProvider, Provider<IVoucherManager> mVoucherManagerProvider, Provider<ErrorHandler> mErrorHandlerProvider) {  
      return new VoucherScannerFragment_MembersInjector(mEventSenderProvider, trackedLoggerProvider, barcodeLoggerProvider, mDialogHelperProvider, mProgressHandlerProvider, loggerProvider, mVoucherManagerProvider, mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(VoucherScannerFragment instance) {  
    // The superclass fields are set first, then this class's fields, one provider call each.
    TrackedFragment_MembersInjector.injectMEventSender(instance, mEventSenderProvider.get());
    TrackedFragment_MembersInjector.injectMLogger(instance, trackedLoggerProvider.get());
    BaseBarcodeFragment_MembersInjector.injectMLogger(instance, barcodeLoggerProvider.get());
    instance.mDialogHelper = mDialogHelperProvider.get();
    instance.mProgressHandler = mProgressHandlerProvider.get();
    instance.mLogger = loggerProvider.get();
    instance.mVoucherManager = mVoucherManagerProvider.get();
    instance.mErrorHandler = mErrorHandlerProvider.get();
  }

  /**
   * Each static injector sets exactly one field, for callers that supply a single dependency.
   */
  public static void injectMDialogHelper(VoucherScannerFragment instance, AppDialogHelper mDialogHelper) {
    instance.mDialogHelper = mDialogHelper;
  }

  public static void injectMProgressHandler(VoucherScannerFragment instance, DialogProgressHandler mProgressHandler) {
    instance.mProgressHandler = mProgressHandler;
  }

  public static void injectMLogger(VoucherScannerFragment instance, ILogger mLogger) {
    instance.mLogger = mLogger;
  }

  public static void injectMVoucherManager(VoucherScannerFragment instance, IVoucherManager mVoucherManager) {
    instance.mVoucherManager = mVoucherManager;
  }

  public static void injectMErrorHandler(VoucherScannerFragment instance, ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
