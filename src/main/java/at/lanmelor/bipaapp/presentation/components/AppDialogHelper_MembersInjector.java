/*
 * Fills an existing AppDialogHelper with its context and logger by calling its setters with values
 * pulled from two providers. create wraps the providers, and the static inject methods can also be
 * called alone to set one dependency.
 */
package at.lanmelor.bipaapp.presentation.components;

import androidx.fragment.app.FragmentActivity;

import at.bluesource.commonservices.ILogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppDialogHelper_MembersInjector implements MembersInjector<AppDialogHelper> {
  private final Provider<FragmentActivity> contextProvider;
  private final Provider<ILogger> loggerProvider;

  public AppDialogHelper_MembersInjector(
      Provider<FragmentActivity> contextProvider, Provider<ILogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<AppDialogHelper> create(
      Provider<FragmentActivity> contextProvider, Provider<ILogger> loggerProvider) {
    return new AppDialogHelper_MembersInjector(contextProvider, loggerProvider);
  }

  @Override
  public void injectMembers(AppDialogHelper instance) {
    // Each call takes a fresh value from each provider and sets the context before the logger.
    injectSetContext(instance, contextProvider.get());
    injectSetLogger(instance, loggerProvider.get());
  }

  public static void injectSetContext(AppDialogHelper instance, FragmentActivity context) {
    instance.setContext(context);
  }

  public static void injectSetLogger(AppDialogHelper instance, ILogger logger) {
    instance.setLogger(logger);
  }
}
