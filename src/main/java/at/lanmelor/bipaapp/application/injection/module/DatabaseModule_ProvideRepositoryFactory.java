/*
 * Supplies an IRepository by asking the Application provider for the current application and
 * handing it to DatabaseModule.provideRepository. Each get() repeats that call, so any caching is
 * left to the module or to a scoped wrapper around this factory.
 */
package at.lanmelor.bipaapp.application.injection.module;

import android.app.Application;

import at.lanmelor.bipaapp.data.IRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideRepositoryFactory implements Factory<IRepository> {
  private final DatabaseModule module;

  private final Provider<Application> contextProvider;

  public DatabaseModule_ProvideRepositoryFactory(DatabaseModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IRepository get() {
    return provideRepository(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideRepositoryFactory create(DatabaseModule module,
      Provider<Application> contextProvider) {
    return new DatabaseModule_ProvideRepositoryFactory(module, contextProvider);
  }

  /**
   * Lets callers that already hold the Application skip the Provider; a null result from the
   * module throws NullPointerException instead of being returned.
   */
  public static IRepository provideRepository(DatabaseModule instance, Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(context));
  }
}
