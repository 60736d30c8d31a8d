/*
 * Dagger Factory for DWRepository that holds one Provider per constructor dependency and builds a
 * fresh repository on every get() call. create() is the static entry that wraps the providers, and
 * newInstance() builds from values that are already resolved.
 */
package at.lanmelor.bipaapp.business.repositories;

import at.lanmelor.bipaapp.business.IAppSettings;
import at.lanmelor.bipaapp.data.IRepository;
import at.lanmelor.bipaapp.data.rest.dwinterface.IDWRestClient;

import dagger.internal.Factory;

import java.net.CookieManager;

import javax.inject.Provider;

public final class DWRepository_Factory implements Factory<DWRepository> {
  private final Provider<IDWRestClient> dwRestClientProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<IAppSettings> appSettingsProvider;

  private final Provider<IRepository> appDatabaseProvider;

  public DWRepository_Factory(Provider<IDWRestClient> dwRestClientProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<IAppSettings> appSettingsProvider,
      Provider<IRepository> appDatabaseProvider) {
    this.dwRestClientProvider = dwRestClientProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Each provider is asked anew on every call and nothing is stored. Repeated get() calls
   * therefore return separate DWRepository objects unless the caller caches them.
   */
  @Override
  public DWRepository get() {
    return newInstance(dwRestClientProvider.get(), cookieManagerProvider.get(), appSettingsProvider.get(), appDatabaseProvider.get());
  }

  public static DWRepository_Factory create(Provider<IDWRestClient> dwRestClientProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<IAppSettings> appSettingsProvider,
      Provider<IRepository> appDatabaseProvider) {
    return new DWRepository_Factory(dwRestClientProvider, cookieManagerProvider, appSettingsProvider, appDatabaseProvider);
  }

  /**
   * Arguments are passed in the order of DWRepository's constructor: rest client, cookie manager,
   * app settings, database.
   */
  public static DWRepository newInstance(IDWRestClient dwRestClient, CookieManager cookieManager,
      IAppSettings appSettings, IRepository appDatabase) {
    return new DWRepository(dwRestClient, cookieManager, appSettings, appDatabase);
  }
}
