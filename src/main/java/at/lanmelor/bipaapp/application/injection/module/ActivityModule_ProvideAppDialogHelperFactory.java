/*
 * Dagger factory that builds an AppDialogHelper by passing the FragmentActivity and ILogger from
 * its providers to ActivityModule.provideAppDialogHelper. Each get() reads both providers and
 * calls the module again, so a new helper comes back per call unless the component caches it.
 */
package at.lanmelor.bipaapp.application.injection.module;

import androidx.fragment.app.FragmentActivity;

import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.bluesource.commonservices.ILogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideAppDialogHelperFactory implements Factory<AppDialogHelper> {
  private final ActivityModule module;

  private final Provider<FragmentActivity> contextProvider;

  private final Provider<ILogger> loggerProvider;

  public ActivityModule_ProvideAppDialogHelperFactory(ActivityModule module,
      Provider<FragmentActivity> contextProvider, Provider<ILogger> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AppDialogHelper get() {
    return provideAppDialogHelper(module, contextProvider.get(), loggerProvider.get());
  }

  public static ActivityModule_ProvideAppDialogHelperFactory create(ActivityModule module,
      Provider<FragmentActivity> contextProvider, Provider<ILogger> loggerProvider) {
    return new ActivityModule_ProvideAppDialogHelperFactory(module, contextProvider, loggerProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so a missing helper fails at
   * creation and never reaches a consumer.
   */
  public static AppDialogHelper provideAppDialogHelper(ActivityModule module,
      FragmentActivity context, ILogger logger) {
    return Preconditions.checkNotNullFromProvides(module.provideAppDialogHelper(context, logger));
  }
}
