/*
 * Dagger factory that builds an IMenuController by passing the Activity from activityProvider to
 * ActivityModule.provideMenuController. Each get() reads the provider and calls the module again.
 */
package at.lanmelor.bipaapp.application.injection.module;

import android.app.Activity;

import at.lanmelor.bipaapp.presentation.components.IMenuController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideMenuControllerFactory implements Factory<IMenuController> {
  private final ActivityModule module;

  private final Provider<Activity> activityProvider;

  public ActivityModule_ProvideMenuControllerFactory(ActivityModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public IMenuController get() {
    return provideMenuController(module, activityProvider.get());
  }

  public static ActivityModule_ProvideMenuControllerFactory create(ActivityModule module,
      Provider<Activity> activityProvider) {
    return new ActivityModule_ProvideMenuControllerFactory(module, activityProvider);
  }

  /**
   * Unlike every other factory in this package shown here, the result is not passed through
   * checkNotNullFromProvides, so a null from the module is returned as it is.
   */
  public static IMenuController provideMenuController(ActivityModule module, Activity activity) {
    return module.provideMenuController(activity);
  }
}
