/*
 * Builds JoeLoginViewModel objects for Dagger. get() asks the stored provider for a repository and
 * passes it to newInstance, so each call constructs a new view model. create wraps a provider in a
 * factory.
 */
package at.lanmelor.bipaapp.presentation.screens.login;

import at.lanmelor.bipaapp.business.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoeLoginViewModel_Factory implements Factory<JoeLoginViewModel> {
  private final Provider<IUserRepository> userRepositoryProvider;

  public JoeLoginViewModel_Factory(Provider<IUserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public JoeLoginViewModel get() {
    // The provider is asked on every call rather than once in the constructor, so the repository
    // binding's scope decides whether view models share one repository.
    return newInstance(userRepositoryProvider.get());
  }

  public static JoeLoginViewModel_Factory create(
      Provider<IUserRepository> userRepositoryProvider) {
    return new JoeLoginViewModel_Factory(userRepositoryProvider);
  }

  public static JoeLoginViewModel newInstance(IUserRepository userRepository) {
    return new JoeLoginViewModel(userRepository);
  }
}
