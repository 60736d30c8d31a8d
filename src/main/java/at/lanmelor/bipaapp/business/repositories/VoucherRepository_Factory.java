/*
 * Dagger Factory that creates a VoucherRepository from an IUserRepository, an IDWRepository and an
 * IRepository. get() resolves the providers and delegates to newInstance(), and create() is the
 * static way to build the factory.
 */
package at.lanmelor.bipaapp.business.repositories;

import at.lanmelor.bipaapp.business.IDWRepository;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.data.IRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoucherRepository_Factory implements Factory<VoucherRepository> {
  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IDWRepository> dwRepositoryProvider;

  private final Provider<IRepository> appDatabaseProvider;

  public VoucherRepository_Factory(Provider<IUserRepository> userRepositoryProvider,
      Provider<IDWRepository> dwRepositoryProvider, Provider<IRepository> appDatabaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.dwRepositoryProvider = dwRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public VoucherRepository get() {
    return newInstance(userRepositoryProvider.get(), dwRepositoryProvider.get(), appDatabaseProvider.get());
  }

  public static VoucherRepository_Factory create(Provider<IUserRepository> userRepositoryProvider,
      Provider<IDWRepository> dwRepositoryProvider, Provider<IRepository> appDatabaseProvider) {
    return new VoucherRepository_Factory(userRepositoryProvider, dwRepositoryProvider, appDatabaseProvider);
  }

  /**
   * The user repository comes first here, unlike the factories whose constructors start with the
   * DW repository.
   */
  public static VoucherRepository newInstance(IUserRepository userRepository,
      IDWRepository dwRepository, IRepository appDatabase) {
    return new VoucherRepository(userRepository, dwRepository, appDatabase);
  }
}
