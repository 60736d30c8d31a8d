/*
 * Dagger factory that supplies the SharedPreferences returned by AppModule.provideAppPreferences;
 * it takes no provider arguments.
 */
package at.lanmelor.bipaapp.application.injection.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideAppPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideAppPreferences(module);
  }

  public static AppModule_ProvideAppPreferencesFactory create(AppModule module) {
    return new AppModule_ProvideAppPreferencesFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so injected preferences are never
   * null.
   */
  public static SharedPreferences provideAppPreferences(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAppPreferences());
  }
}
