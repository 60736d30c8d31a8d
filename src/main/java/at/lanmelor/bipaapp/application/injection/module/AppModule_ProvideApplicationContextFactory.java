/*
 * Dagger factory that supplies the Application returned by AppModule.provideApplicationContext,
 * and other factories use it as their context provider.
 */
package at.lanmelor.bipaapp.application.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplicationContext(module);
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  /**
   * A null Application from the module throws here through checkNotNullFromProvides.
   */
  public static Application provideApplicationContext(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideApplicationContext());
  }
}
