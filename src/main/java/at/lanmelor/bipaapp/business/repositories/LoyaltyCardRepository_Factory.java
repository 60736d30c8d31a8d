/*
 * Dagger Factory that builds a new LoyaltyCardRepository from a DWRepository, an IUserRepository
 * and an IRepository each time get() is called. create() wraps the providers and newInstance()
 * takes resolved values.
 */
package at.lanmelor.bipaapp.business.repositories;

import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.data.IRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyCardRepository_Factory
    implements Factory<LoyaltyCardRepository> {
  /**
   * Typed to the concrete DWRepository, unlike the factories here that ask for IDWRepository, so
   * the graph has to supply DWRepository itself for this binding.
   */
  private final Provider<DWRepository> dwRepositoryProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IRepository> appDatabaseProvider;

  public LoyaltyCardRepository_Factory(Provider<DWRepository> dwRepositoryProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IRepository> appDatabaseProvider) {
    this.dwRepositoryProvider = dwRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LoyaltyCardRepository get() {
    return newInstance(dwRepositoryProvider.get(), userRepositoryProvider.get(), appDatabaseProvider.get());
  }

  public static LoyaltyCardRepository_Factory create(
      Provider<DWRepository> dwRepositoryProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IRepository> appDatabaseProvider) {
    return new LoyaltyCardRepository_Factory(dwRepositoryProvider, userRepositoryProvider, appDatabaseProvider);
  }

  public static LoyaltyCardRepository newInstance(DWRepository dwRepository,
      IUserRepository userRepository, IRepository appDatabase) {
    return new LoyaltyCardRepository(dwRepository, userRepository, appDatabase);
  }
}
