/*
 * Fills the injectable fields of a CustomerCardFragment from eleven providers. The constructor and
 * create only store the providers; nothing is resolved until injectMembers calls get() on each
 * one. The event sender and logger are written through TrackedFragment_MembersInjector, and the
 * other nine go through the static inject methods here, which assign the fragment's fields
 * directly. Each static method can also be called on its own to set one field.
 */
package at.lanmelor.bipaapp.presentation.screens.customer;

import androidx.lifecycle.ViewModelProvider;

import at.lanmelor.bipaapp.business.ILoyaltyCardManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.BlueCodeUi;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.lanmelor.bipaapp.tracking.TrackedFragment_MembersInjector;
import at.bluesource.commonservices.ILogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerCardFragment_MembersInjector implements MembersInjector<CustomerCardFragment> {
  /**
   * Used only for fields handled by TrackedFragment_MembersInjector; the remaining providers feed
   * this class's own inject methods.
   */
  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  private final Provider<ILogger> mLoggerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppDialogHelper> mDialogHelperProvider;

  /**
   * Has the same type as mDialogHelperProvider, so only constructor argument position tells them
   * apart; swapping those two arguments would silently swap the instances.
   */
  private final Provider<AppDialogHelper> mEmbeddedDialogHelperProvider;

  private final Provider<DialogProgressHandler> mEmbeddedProgressHandlerProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<ILoyaltyCardManager> mLoyaltyCardManagerProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  /**
   * Shares its type with mErrorHandlerProvider; as with the dialog helpers, argument order alone
   * decides which field each instance lands in.
   */
  private final Provider<ErrorHandler> mEmbeddedErrorHandlerProvider;

  private final Provider<BlueCodeUi> mBlueCodeUiProvider;

  /**
   * Stores the providers without calling get(), so no dependency is created until injection.
   */
  public CustomerCardFragment_MembersInjector(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppDialogHelper> mDialogHelperProvider,
      Provider<AppDialogHelper> mEmbeddedDialogHelperProvider,
      Provider<DialogProgressHandler> mEmbeddedProgressHandlerProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<ILoyaltyCardManager> mLoyaltyCardManagerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<ErrorHandler> mEmbeddedErrorHandlerProvider,
      Provider<BlueCodeUi> mBlueCodeUiProvider) {
    this.mEventSenderProvider = mEventSenderProvider;
    this.mLoggerProvider = mLoggerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mDialogHelperProvider = mDialogHelperProvider;
    this.mEmbeddedDialogHelperProvider = mEmbeddedDialogHelperProvider;
    this.mEmbeddedProgressHandlerProvider = mEmbeddedProgressHandlerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mLoyaltyCardManagerProvider = mLoyaltyCardManagerProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mEmbeddedErrorHandlerProvider = mEmbeddedErrorHandlerProvider;
    this.mBlueCodeUiProvider = mBlueCodeUiProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; it returns the injector typed
   * as MembersInjector.
   */
  public static MembersInjector<CustomerCardFragment> create(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppDialogHelper> mDialogHelperProvider,
      Provider<AppDialogHelper> mEmbeddedDialogHelperProvider,
      Provider<DialogProgressHandler> mEmbeddedProgressHandlerProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<ILoyaltyCardManager> mLoyaltyCardManagerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<ErrorHandler> mEmbeddedErrorHandlerProvider,
      Provider<BlueCodeUi> mBlueCodeUiProvider) {
    return new CustomerCardFragment_MembersInjector(mEventSenderProvider, mLoggerProvider, viewModelFactoryProvider, mDialogHelperProvider, mEmbeddedDialogHelperProvider, mEmbeddedProgressHandlerProvider, userRepositoryProvider, mLoyaltyCardManagerProvider, mErrorHandlerProvider, mEmbeddedErrorHandlerProvider, mBlueCodeUiProvider);
  }

  /**
   * Calls get() on every provider at each injection, so whether two fragments share an instance
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(CustomerCardFragment instance) {
    // The event sender and logger are written first, through the helper for the tracked-fragment
    // fields.
    TrackedFragment_MembersInjector.injectMEventSender(instance, mEventSenderProvider.get());
    TrackedFragment_MembersInjector.injectMLogger(instance, mLoggerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMDialogHelper(instance, mDialogHelperProvider.get());
    injectMEmbeddedDialogHelper(instance, mEmbeddedDialogHelperProvider.get());
    injectMEmbeddedProgressHandler(instance, mEmbeddedProgressHandlerProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectMLoyaltyCardManager(instance, mLoyaltyCardManagerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMEmbeddedErrorHandler(instance, mEmbeddedErrorHandlerProvider.get());
    injectMBlueCodeUi(instance, mBlueCodeUiProvider.get());
  }

  /**
   * These setters assign fields directly, so the matching CustomerCardFragment fields must stay
   * visible from this package.
   */
  public static void injectViewModelFactory(CustomerCardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMDialogHelper(CustomerCardFragment instance,
      AppDialogHelper mDialogHelper) {
    instance.mDialogHelper = mDialogHelper;
  }

  public static void injectMEmbeddedDialogHelper(CustomerCardFragment instance,
      AppDialogHelper mEmbeddedDialogHelper) {
    instance.mEmbeddedDialogHelper = mEmbeddedDialogHelper;
  }

  public static void injectMEmbeddedProgressHandler(CustomerCardFragment instance,
      DialogProgressHandler mEmbeddedProgressHandler) {
    instance.mEmbeddedProgressHandler = mEmbeddedProgressHandler;
  }

  public static void injectUserRepository(CustomerCardFragment instance,
      IUserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectMLoyaltyCardManager(CustomerCardFragment instance,
      ILoyaltyCardManager mLoyaltyCardManager) {
    instance.mLoyaltyCardManager = mLoyaltyCardManager;
  }

  public static void injectMErrorHandler(CustomerCardFragment instance,
      ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMEmbeddedErrorHandler(CustomerCardFragment instance,
      ErrorHandler mEmbeddedErrorHandler) {
    instance.mEmbeddedErrorHandler = mEmbeddedErrorHandler;
  }

  public static void injectMBlueCodeUi(CustomerCardFragment instance, BlueCodeUi mBlueCodeUi) {
    instance.mBlueCodeUi = mBlueCodeUi;
  }
}
