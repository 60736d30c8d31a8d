/*
 * Dagger factory that builds FirebaseAnalytics by passing the Application from contextProvider to
 * AppModule.provideFirebase. Each get() reads the provider and calls the module again.
 */
package at.lanmelor.bipaapp.application.injection.module;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<Application> contextProvider;

  public AppModule_ProvideFirebaseFactory(AppModule module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebase(module, contextProvider.get());
  }

  public static AppModule_ProvideFirebaseFactory create(AppModule module,
      Provider<Application> contextProvider) {
    return new AppModule_ProvideFirebaseFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so a FirebaseAnalytics that cannot
   * be created fails here instead of inside a consumer.
   */
  public static FirebaseAnalytics provideFirebase(AppModule module, Application context) {
    return Preconditions.checkNotNullFromProvides(module.provideFirebase(context));
  }
}
