/*
 * Builds the IDWRestClient from two dependencies, the Application and a CookieManager, and passes
 * both to RestModule.provideDemandWareClient. Each get() resolves the context first and then the
 * cookie manager, and the module's result must not be null or a NullPointerException is thrown.
 */
package at.lanmelor.bipaapp.application.injection.module;

import android.app.Application;

import at.lanmelor.bipaapp.data.rest.dwinterface.IDWRestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

public final class RestModule_ProvideDemandWareClientFactory implements Factory<IDWRestClient> {
  private final RestModule module;

  private final Provider<Application> contextProvider;

  /**
   * Whether clients from separate get() calls share one CookieManager depends on how this provider
   * is scoped, since it is asked anew on each call.
   */
  private final Provider<CookieManager> cookieManagerProvider;

  public RestModule_ProvideDemandWareClientFactory(RestModule module,
      Provider<Application> contextProvider, Provider<CookieManager> cookieManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public IDWRestClient get() {
    return provideDemandWareClient(module, contextProvider.get(), cookieManagerProvider.get());
  }

  public static RestModule_ProvideDemandWareClientFactory create(RestModule module,
      Provider<Application> contextProvider, Provider<CookieManager> cookieManagerProvider) {
    return new RestModule_ProvideDemandWareClientFactory(module, contextProvider, cookieManagerProvider);
  }

  /**
   * Usable without Providers when both dependencies are already resolved.
   */
  public static IDWRestClient provideDemandWareClient(RestModule instance, Application context,
      CookieManager cookieManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDemandWareClient(context, cookieManager));
  }
}
