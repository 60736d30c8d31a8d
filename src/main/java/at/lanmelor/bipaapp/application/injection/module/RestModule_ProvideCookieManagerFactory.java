/*
 * Supplies a java.net.CookieManager by resolving the Application through its provider and passing
 * it to RestModule.provideCookieManager, with a null check on the result.
 */
package at.lanmelor.bipaapp.application.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

public final class RestModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
  private final RestModule module;

  private final Provider<Application> contextProvider;

  public RestModule_ProvideCookieManagerFactory(RestModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CookieManager get() {
    // The provider is queried on every call, not once at construction, so each get() runs the
    // module method afresh.
    return provideCookieManager(module, contextProvider.get());
  }

  public static RestModule_ProvideCookieManagerFactory create(RestModule module,
      Provider<Application> contextProvider) {
    return new RestModule_ProvideCookieManagerFactory(module, contextProvider);
  }

  /**
   * A null from the module throws NullPointerException here rather than reaching the caller.
   */
  public static CookieManager provideCookieManager(RestModule instance, Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCookieManager(context));
  }
}
