/*
 * Supplies the Activity held by an ActivityModule to the dependency graph; get and the static
 * provideActivity ask the module on every call, so nothing is cached here.
 */
package at.lanmelor.bipaapp.application.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes the Activity straight from the module, with no other inputs.
 */
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(ActivityModule module) {
    // A null from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(module.provideActivity());
  }
}
