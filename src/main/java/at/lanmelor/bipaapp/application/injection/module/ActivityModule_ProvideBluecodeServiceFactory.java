/*
 * Dagger factory that builds the IBlueCodeService by passing the Activity from contextProvider to
 * ActivityModule.provideBluecodeService. Each get() reads the provider and calls the module again.
 */
package at.lanmelor.bipaapp.application.injection.module;

import android.app.Activity;

import at.bluesource.bluecode_sdk.IBlueCodeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideBluecodeServiceFactory implements Factory<IBlueCodeService> {
  private final ActivityModule module;

  private final Provider<Activity> contextProvider;

  public ActivityModule_ProvideBluecodeServiceFactory(ActivityModule module,
      Provider<Activity> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IBlueCodeService get() {
    return provideBluecodeService(module, contextProvider.get());
  }

  public static ActivityModule_ProvideBluecodeServiceFactory create(ActivityModule module,
      Provider<Activity> contextProvider) {
    return new ActivityModule_ProvideBluecodeServiceFactory(module, contextProvider);
  }

  /**
   * A null service from the module throws here through checkNotNullFromProvides, so consumers
   * never receive a null IBlueCodeService from this path.
   */
  public static IBlueCodeService provideBluecodeService(ActivityModule module, Activity context) {
    return Preconditions.checkNotNullFromProvides(module.provideBluecodeService(context));
  }
}
