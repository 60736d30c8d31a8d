/*
 * Dagger factory that builds an AlertDialogHelper by passing the Application and ILogger from its
 * two providers to ActivityModule.provideAlertDialogHelper. Each get() reads both providers again
 * and calls the module again, so a new helper comes back per call unless the component caches it.
 */
package at.lanmelor.bipaapp.application.injection.module;

import android.app.Application;

import at.lanmelor.bipaapp.presentation.components.AlertDialogHelper;
import at.bluesource.commonservices.ILogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideAlertDialogHelperFactory implements Factory<AlertDialogHelper> {
  private final ActivityModule module;

  private final Provider<Application> contextProvider;

  private final Provider<ILogger> loggerProvider;

  public ActivityModule_ProvideAlertDialogHelperFactory(ActivityModule module,
      Provider<Application> contextProvider, Provider<ILogger> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AlertDialogHelper get() {
    return provideAlertDialogHelper(module, contextProvider.get(), loggerProvider.get());
  }

  public static ActivityModule_ProvideAlertDialogHelperFactory create(ActivityModule module,
      Provider<Application> contextProvider, Provider<ILogger> loggerProvider) {
    return new ActivityModule_ProvideAlertDialogHelperFactory(module, contextProvider, loggerProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides throws if the module method returns null. A null result
   * therefore fails here, at creation, instead of later inside whichever class receives the
   * helper.
   */
  public static AlertDialogHelper provideAlertDialogHelper(ActivityModule module, Application context,
      ILogger logger) {
    return Preconditions.checkNotNullFromProvides(module.provideAlertDialogHelper(context, logger));
  }
}
