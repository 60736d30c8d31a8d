/*
 * Builds CustomerCardViewModel instances from an Application and an IUserRepository. get()
 * resolves both providers on every call and passes the results to newInstance, so each call yields
 * a new view model. create wraps existing providers, and newInstance lets callers construct the
 * view model directly from instances.
 */
package at.lanmelor.bipaapp.presentation.screens.customer;

import android.app.Application;

import at.lanmelor.bipaapp.business.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerCardViewModel_Factory implements Factory<CustomerCardViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  public CustomerCardViewModel_Factory(Provider<Application> applicationProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CustomerCardViewModel get() {
    // Both providers are resolved at call time, not in the constructor.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  public static CustomerCardViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    return new CustomerCardViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  public static CustomerCardViewModel newInstance(Application application,
      IUserRepository userRepository) {
    return new CustomerCardViewModel(application, userRepository);
  }
}
