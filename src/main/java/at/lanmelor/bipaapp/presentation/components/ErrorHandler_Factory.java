/*
 * Dagger factory for ErrorHandler. It holds one provider per constructor argument, and on every
 * get() it asks each provider for a value and builds the handler through newInstance. create is
 * the static way to wire the factory up, while newInstance builds a handler directly from values
 * already at hand.
 */
package at.lanmelor.bipaapp.presentation.components;

import android.app.Activity;

import at.lanmelor.bipaapp.business.IUserRepository;
import at.bluesource.commonservices.ILogger;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("DoubleCheckedLocking")
public final class ErrorHandler_Factory implements Factory<ErrorHandler> {
  private final Provider<Activity> contextProvider;

  private final Provider<AppDialogHelper> dialogHelperProvider;

  private final Provider<ILogger> loggerProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  public ErrorHandler_Factory(
      Provider<Activity> contextProvider,
      Provider<AppDialogHelper> dialogHelperProvider,
      Provider<ILogger> loggerProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.loggerProvider = loggerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ErrorHandler get() {
    // The providers are queried on each call, so every get() returns a distinct ErrorHandler,
    // whatever scope the provided dependencies have.
    return newInstance(
        contextProvider.get(), dialogHelperProvider.get(), loggerProvider.get(), userRepositoryProvider.get());
  }

  public static ErrorHandler_Factory create(
      Provider<Activity> contextProvider,
      Provider<AppDialogHelper> dialogHelperProvider,
      Provider<ILogger> loggerProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    return new ErrorHandler_Factory(contextProvider, dialogHelperProvider, loggerProvider, userRepositoryProvider);
  }

  public static ErrorHandler newInstance(
      Activity context, AppDialogHelper dialogHelper, ILogger logger, IUserRepository userRepository) {
    return new ErrorHandler(context, dialogHelper, logger, userRepository);
  }
}
