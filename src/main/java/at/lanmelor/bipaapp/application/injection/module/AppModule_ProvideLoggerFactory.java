/*
 * Dagger factory that supplies the ILogger returned by AppModule.provideLogger, which takes no
 * arguments.
 */
package at.lanmelor.bipaapp.application.injection.module;

import at.bluesource.commonservices.ILogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLoggerFactory implements Factory<ILogger> {
  private final AppModule module;

  public AppModule_ProvideLoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ILogger get() {
    return provideLogger(module);
  }

  public static AppModule_ProvideLoggerFactory create(AppModule module) {
    return new AppModule_ProvideLoggerFactory(module);
  }

  /**
   * A null logger from the module throws here instead of being injected.
   */
  public static ILogger provideLogger(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideLogger());
  }
}
