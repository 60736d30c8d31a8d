/*
 * Dagger factory for the event sender: get resolves the logger, Firebase Analytics and application
 * providers on each call and constructs a new sender from them, so nothing is cached here. create
 * wraps the three providers, and newInstance builds a sender from ready values.
 */
package at.lanmelor.bipaapp.tracking;

import android.app.Application;

import at.bluesource.commonservices.ILogger;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleTagManagerEventSender_Factory
    implements Factory<GoogleTagManagerEventSender> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<FirebaseAnalytics> firebaseProvider;

  private final Provider<Application> contextProvider;

  public GoogleTagManagerEventSender_Factory(Provider<ILogger> loggerProvider,
      Provider<FirebaseAnalytics> firebaseProvider, Provider<Application> contextProvider) {
    this.loggerProvider = loggerProvider;
    this.firebaseProvider = firebaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleTagManagerEventSender get() {
    // Arguments follow the constructor's order of logger, Firebase Analytics, then application; a
    // change to that constructor's signature must be matched here and in newInstance.
    return newInstance(loggerProvider.get(), firebaseProvider.get(), contextProvider.get());
  }

  public static GoogleTagManagerEventSender_Factory create(Provider<ILogger> loggerProvider,
      Provider<FirebaseAnalytics> firebaseProvider, Provider<Application> contextProvider) {
    return new GoogleTagManagerEventSender_Factory(loggerProvider, firebaseProvider, contextProvider);
  }

  public static GoogleTagManagerEventSender newInstance(ILogger logger, FirebaseAnalytics firebase, Application context) {
    return new GoogleTagManagerEventSender(logger, firebase, context);
  }
}
