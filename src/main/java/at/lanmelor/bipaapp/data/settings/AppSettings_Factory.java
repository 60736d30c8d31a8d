/*
 * Lets the injection graph build AppSettings: create wraps a SharedPreferences provider, and get
 * passes that provider's current value to newInstance.
 */
package at.lanmelor.bipaapp.data.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AppSettings over the app's SharedPreferences on each get().
 */
public final class AppSettings_Factory implements Factory<AppSettings> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppSettings_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppSettings get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static AppSettings_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppSettings_Factory(sharedPreferencesProvider);
  }

  /**
   * Usable without a provider; it only calls the AppSettings constructor with the preferences
   * given.
   */
  public static AppSettings newInstance(SharedPreferences sharedPreferences) {
    return new AppSettings(sharedPreferences);
  }
}
