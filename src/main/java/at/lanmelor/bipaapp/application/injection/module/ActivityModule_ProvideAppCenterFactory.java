/*
 * Dagger factory that builds an AppCenter by passing the AppCompatActivity and ILogger from its
 * providers to ActivityModule.provideAppCenter. Each get() reads both providers and calls the
 * module again, so a fresh AppCenter is made per call unless the component caches it.
 */
package at.lanmelor.bipaapp.application.injection.module;

import androidx.appcompat.app.AppCompatActivity;

import at.lanmelor.bipaapp.tracking.AppCenter;
import at.bluesource.commonservices.ILogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideAppCenterFactory implements Factory<AppCenter> {
  private final ActivityModule module;

  private final Provider<AppCompatActivity> contextProvider;

  private final Provider<ILogger> loggerProvider;

  public ActivityModule_ProvideAppCenterFactory(ActivityModule module,
      Provider<AppCompatActivity> contextProvider, Provider<ILogger> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AppCenter get() {
    return provideAppCenter(module, contextProvider.get(), loggerProvider.get());
  }

  public static ActivityModule_ProvideAppCenterFactory create(ActivityModule module,
      Provider<AppCompatActivity> contextProvider, Provider<ILogger> loggerProvider) {
    return new ActivityModule_ProvideAppCenterFactory(module, contextProvider, loggerProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into an immediate exception, so
   * consumers never receive a null AppCenter from this factory.
   */
  public static AppCenter provideAppCenter(ActivityModule module, AppCompatActivity context,
      ILogger logger) {
    return Preconditions.checkNotNullFromProvides(module.provideAppCenter(context, logger));
  }
}
