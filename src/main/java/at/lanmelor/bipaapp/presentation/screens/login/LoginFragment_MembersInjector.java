/*
 * Fills a LoginFragment's injected fields from seven Dagger providers. injectMembers first sets
 * the event sender and logger declared on TrackedFragment through that class's injector. It then
 * sets the fragment's own dialog helper, user repository, progress handler, error handler and menu
 * controller, in that order. Each injection takes a fresh get() from every provider. The static
 * per-field methods let one field be set without an injector instance.
 */
package at.lanmelor.bipaapp.presentation.screens.login;

import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.IMenuController;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.lanmelor.bipaapp.tracking.TrackedFragment_MembersInjector;
import at.bluesource.commonservices.ILogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  private final Provider<ILogger> mLoggerProvider;

  private final Provider<AppDialogHelper> mAppDialogHelperProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<DialogProgressHandler> mProgressHandlerProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  /**
   * The value is stored as given, null included; the fragment's menu controller field is nullable
   * and is checked before use.
   */
  private final Provider<IMenuController> mMenuControllerProvider;

  public LoginFragment_MembersInjector(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<AppDialogHelper> mAppDialogHelperProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<DialogProgressHandler> mProgressHandlerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<IMenuController> mMenuControllerProvider) {
    this.mEventSenderProvider = mEventSenderProvider;
    this.mLoggerProvider = mLoggerProvider;
    this.mAppDialogHelperProvider = mAppDialogHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mProgressHandlerProvider = mProgressHandlerProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mMenuControllerProvider = mMenuControllerProvider;
  }

  /**
   * Equivalent to the constructor; callers pass the providers in this fixed order.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<AppDialogHelper> mAppDialogHelperProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<DialogProgressHandler> mProgressHandlerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<IMenuController> mMenuControllerProvider) {
    return new LoginFragment_MembersInjector(
        mEventSenderProvider,
        mLoggerProvider,
        mAppDialogHelperProvider,
        userRepositoryProvider,
        mProgressHandlerProvider,
        mErrorHandlerProvider,
        mMenuControllerProvider);
  }

  /**
   * The inherited fields are set before the fragment's own fields. All seven are assigned on each
   * call, and none is skipped when its value is null.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    // TrackedFragment's injector sets the event sender that the click handlers use to report
    // button presses.
    TrackedFragment_MembersInjector.injectMEventSender(instance, mEventSenderProvider.get());
    TrackedFragment_MembersInjector.injectMLogger(instance, mLoggerProvider.get());
    injectMAppDialogHelper(instance, mAppDialogHelperProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectMProgressHandler(instance, mProgressHandlerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMMenuController(instance, mMenuControllerProvider.get());
  }

  /**
   * The static setters assign the fields directly, so those fields must stay visible in this
   * package; LoginFragment keeps them package-private.
   */
  public static void injectMAppDialogHelper(LoginFragment instance,
      AppDialogHelper mAppDialogHelper) {
    instance.mAppDialogHelper = mAppDialogHelper;
  }

  public static void injectUserRepository(LoginFragment instance,
      IUserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectMProgressHandler(LoginFragment instance,
      DialogProgressHandler mProgressHandler) {
    instance.mProgressHandler = mProgressHandler;
  }

  public static void injectMErrorHandler(LoginFragment instance, ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMMenuController(LoginFragment instance,
      IMenuController mMenuController) {
    instance.mMenuController = mMenuController;
  }
}
