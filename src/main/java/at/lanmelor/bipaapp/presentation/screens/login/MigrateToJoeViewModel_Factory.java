/*
 * Builds MigrateToJoeViewModel instances for Dagger. get pulls a user repository from the held
 * provider on every call and hands it to newInstance, so each get returns a fresh view model.
 * newInstance can also be called directly with a repository.
 */
package at.lanmelor.bipaapp.presentation.screens.login;

import at.lanmelor.bipaapp.business.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrateToJoeViewModel_Factory implements Factory<MigrateToJoeViewModel> {
  private final Provider<IUserRepository> userRepositoryProvider;

  public MigrateToJoeViewModel_Factory(Provider<IUserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MigrateToJoeViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static MigrateToJoeViewModel_Factory create(
      Provider<IUserRepository> userRepositoryProvider) {
    return new MigrateToJoeViewModel_Factory(userRepositoryProvider);
  }

  public static MigrateToJoeViewModel newInstance(IUserRepository userRepository) {
    return new MigrateToJoeViewModel(userRepository);
  }
}
