/*
 * Dagger Factory that builds a UserRepository from an IDWRepository, an IRepository and
 * IAppSettings. create() wraps the three providers and newInstance() constructs from resolved
 * values.
 */
package at.lanmelor.bipaapp.business.repositories;

import at.lanmelor.bipaapp.business.IAppSettings;
import at.lanmelor.bipaapp.business.IDWRepository;
import at.lanmelor.bipaapp.data.IRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory
    implements Factory<UserRepository> {
  /**
   * Each field is final and set once in the constructor, so the factory's wiring cannot change
   * after creation.
   */
  private final Provider<IDWRepository> dwRepositoryProvider;

  private final Provider<IRepository> appDatabaseProvider;

  private final Provider<IAppSettings> appSettingsProvider;

  public UserRepository_Factory(Provider<IDWRepository> dwRepositoryProvider,
      Provider<IRepository> appDatabaseProvider,
      Provider<IAppSettings> appSettingsProvider) {
    this.dwRepositoryProvider = dwRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(dwRepositoryProvider.get(), appDatabaseProvider.get(), appSettingsProvider.get());
  }

  public static UserRepository_Factory create(
      Provider<IDWRepository> dwRepositoryProvider,
      Provider<IRepository> appDatabaseProvider,
      Provider<IAppSettings> appSettingsProvider) {
    return new UserRepository_Factory(dwRepositoryProvider, appDatabaseProvider, appSettingsProvider);
  }

  /**
   * Also usable without providers when the dependencies are already at hand.
   */
  public static UserRepository newInstance(IDWRepository dwRepository, IRepository appDatabase,
      IAppSettings appSettings) {
    return new UserRepository(dwRepository, appDatabase, appSettings);
  }
}
