/*
 * Dagger members injector that fills the dependency fields of VoucherOverviewFragment. It keeps
 * one Provider per injected field and, in injectMembers, takes one value from each and assigns it.
 * The two fields inherited from TrackedFragment are set first through
 * TrackedFragment_MembersInjector, then the fragment's own fields through the static setters
 * below. Those setters are public so other code can set a single field without running the whole
 * injector. Providers are queried on every injectMembers call, so whether two fragments share an
 * instance depends on each provider's binding.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.business.IVoucherManager;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.RefreshViewProgressHandler;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.lanmelor.bipaapp.tracking.TrackedFragment_MembersInjector;
import at.bluesource.commonservices.ILogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherOverviewFragment_MembersInjector implements MembersInjector<VoucherOverviewFragment> {
  /**
   * Feeds the event sender field declared on TrackedFragment.
   */
  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  /**
   * Used for the logger field set through TrackedFragment_MembersInjector.
   */
  private final Provider<ILogger> mLoggerProvider;

  /**
   * A separate provider for the mLogger field assigned by this class's own injectMLogger, so that
   * field is filled independently of the TrackedFragment one.
   */
  private final Provider<ILogger> mLoggerProvider2;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IVoucherManager> mVoucherManagerProvider;

  /**
   * Two providers of the same type back two different fields; whether they yield the same instance
   * is decided by their bindings, not here.
   */
  private final Provider<AppDialogHelper> mEmbeddedDialogHelperProvider;

  private final Provider<AppDialogHelper> mDialogHelperProvider;

  private final Provider<RefreshViewProgressHandler> mProgressHandlerProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public VoucherOverviewFragment_MembersInjector(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<ILogger> mLoggerProvider2,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IVoucherManager> mVoucherManagerProvider,
      Provider<AppDialogHelper> mEmbeddedDialogHelperProvider,
      Provider<AppDialogHelper> mDialogHelperProvider,
      Provider<RefreshViewProgressHandler> mProgressHandlerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider) {
    this.mEventSenderProvider = mEventSenderProvider;
    this.mLoggerProvider = mLoggerProvider;
    this.mLoggerProvider2 = mLoggerProvider2;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mVoucherManagerProvider = mVoucherManagerProvider;
    this.mEmbeddedDialogHelperProvider = mEmbeddedDialogHelperProvider;
    this.mDialogHelperProvider = mDialogHelperProvider;
    this.mProgressHandlerProvider = mProgressHandlerProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor; swapping two of the
   * same type would silently cross-wire their fields.
   */
  public static MembersInjector<VoucherOverviewFragment> create(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<ILogger> mLoggerProvider2,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IVoucherManager> mVoucherManagerProvider,
      Provider<AppDialogHelper> mEmbeddedDialogHelperProvider,
      Provider<AppDialogHelper> mDialogHelperProvider,
      Provider<RefreshViewProgressHandler> mProgressHandlerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider) {
    return new VoucherOverviewFragment_MembersInjector(
        mEventSenderProvider,
        mLoggerProvider,
        mLoggerProvider2,
        userRepositoryProvider,
        mVoucherManagerProvider,
        mEmbeddedDialogHelperProvider,
        mDialogHelperProvider,
        mProgressHandlerProvider,
        mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(VoucherOverviewFragment instance) {
    // Base-class fields are filled before the subclass's own, matching the order of the class
    // hierarchy.
    TrackedFragment_MembersInjector.injectMEventSender(instance, mEventSenderProvider.get());
    TrackedFragment_MembersInjector.injectMLogger(instance, mLoggerProvider.get());
    // Writes through this class's setter, which targets instance.mLogger as seen from
    // VoucherOverviewFragment, with a value from the second logger provider.
    injectMLogger(instance, mLoggerProvider2.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectMVoucherManager(instance, mVoucherManagerProvider.get());
    injectMEmbeddedDialogHelper(instance, mEmbeddedDialogHelperProvider.get());
    injectMDialogHelper(instance, mDialogHelperProvider.get());
    injectMProgressHandler(instance, mProgressHandlerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  /**
   * Plain field assignment, so the target field must be non-private and visible from this package;
   * null is stored as given.
   */
  public static void injectMLogger(VoucherOverviewFragment instance, ILogger mLogger) {
    instance.mLogger = mLogger;
  }

  public static void injectUserRepository(VoucherOverviewFragment instance,
      IUserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectMVoucherManager(VoucherOverviewFragment instance,
      IVoucherManager mVoucherManager) {
    instance.mVoucherManager = mVoucherManager;
  }

  public static void injectMEmbeddedDialogHelper(VoucherOverviewFragment instance,
      AppDialogHelper mEmbeddedDialogHelper) {
    instance.mEmbeddedDialogHelper = mEmbeddedDialogHelper;
  }

  public static void injectMDialogHelper(VoucherOverviewFragment instance,
      AppDialogHelper mDialogHelper) {
    instance.mDialogHelper = mDialogHelper;
  }

  public static void injectMProgressHandler(VoucherOverviewFragment instance,
      RefreshViewProgressHandler mProgressHandler) {
    instance.mProgressHandler = mProgressHandler;
  }

  /**
   * Last of the setters, matching the final step of injectMembers.
   */
  public static void injectMErrorHandler(VoucherOverviewFragment instance,
      ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
