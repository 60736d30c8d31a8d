/*
 * Dagger Factory that constructs a NewsRepository from six dependencies: user repository, shop
 * manager, voucher manager, DW repository, database and app settings. get() resolves all six
 * providers and calls newInstance(), which invokes the constructor directly. create() is the
 * static way to build the factory from providers.
 */
package at.lanmelor.bipaapp.business.repositories;

import at.lanmelor.bipaapp.business.IAppSettings;
import at.lanmelor.bipaapp.business.IDWRepository;
import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.business.IVoucherManager;
import at.lanmelor.bipaapp.data.IRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsRepository_Factory implements Factory<NewsRepository> {
  private final Provider<IUserRepository> userRepositoryProvider;

  /**
   * Holds an IShopManager under the name shopRepositoryProvider; it is handed to the constructor's
   * second parameter.
   */
  private final Provider<IShopManager> shopRepositoryProvider;

  /**
   * Likewise holds an IVoucherManager, which is passed third.
   */
  private final Provider<IVoucherManager> voucherRepositoryProvider;

  private final Provider<IDWRepository> dwRepositoryProvider;

  private final Provider<IRepository> appDatabaseProvider;

  private final Provider<IAppSettings> appSettingsProvider;

  public NewsRepository_Factory(Provider<IUserRepository> userRepositoryProvider,
      Provider<IShopManager> shopRepositoryProvider,
      Provider<IVoucherManager> voucherRepositoryProvider,
      Provider<IDWRepository> dwRepositoryProvider, Provider<IRepository> appDatabaseProvider,
      Provider<IAppSettings> appSettingsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.voucherRepositoryProvider = voucherRepositoryProvider;
    this.dwRepositoryProvider = dwRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public NewsRepository get() {
    return newInstance(userRepositoryProvider.get(), shopRepositoryProvider.get(), voucherRepositoryProvider.get(), dwRepositoryProvider.get(), appDatabaseProvider.get(), appSettingsProvider.get());
  }

  public static NewsRepository_Factory create(Provider<IUserRepository> userRepositoryProvider,
      Provider<IShopManager> shopRepositoryProvider,
      Provider<IVoucherManager> voucherRepositoryProvider,
      Provider<IDWRepository> dwRepositoryProvider, Provider<IRepository> appDatabaseProvider,
      Provider<IAppSettings> appSettingsProvider) {
    return new NewsRepository_Factory(userRepositoryProvider, shopRepositoryProvider, voucherRepositoryProvider, dwRepositoryProvider, appDatabaseProvider, appSettingsProvider);
  }

  /**
   * Parameter order must match NewsRepository's constructor, since the call below passes the
   * values by position.
   */
  public static NewsRepository newInstance(IUserRepository userRepository, IShopManager shopRepository,
      IVoucherManager voucherRepository, IDWRepository dwRepository, IRepository appDatabase,
      IAppSettings appSettings) {
    return new NewsRepository(userRepository, shopRepository, voucherRepository, dwRepository, appDatabase, appSettings);
  }
}
