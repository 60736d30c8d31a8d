/*
 * Supplies a Gson instance from RestModule.providesGson; with no dependencies only the module is
 * kept, and get() calls it each time.
 */
package at.lanmelor.bipaapp.application.injection.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_ProvidesGsonFactory implements Factory<Gson> {
  private final RestModule module;

  public RestModule_ProvidesGsonFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providesGson(module);
  }

  public static RestModule_ProvidesGsonFactory create(RestModule module) {
    return new RestModule_ProvidesGsonFactory(module);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static Gson providesGson(RestModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesGson());
  }
}
