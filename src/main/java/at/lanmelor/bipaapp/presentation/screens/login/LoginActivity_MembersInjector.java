/*
 * Injects a LoginActivity's fields from Dagger providers. injectMembers first sets the app center
 * field declared on BaseActivity through that class's injector, then sets the activity's own user
 * repository. Each call takes a fresh get() from each provider, so any scoping is decided by the
 * providers, not here.
 */
package at.lanmelor.bipaapp.presentation.screens.login;

import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.presentation.base.BaseActivity_MembersInjector;
import at.lanmelor.bipaapp.tracking.AppCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<AppCenter> mAppCenterProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  public LoginActivity_MembersInjector(Provider<AppCenter> mAppCenterProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    this.mAppCenterProvider = mAppCenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<AppCenter> mAppCenterProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    return new LoginActivity_MembersInjector(mAppCenterProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMAppCenter(instance, mAppCenterProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Static, so this one field can be set without building an injector. It assigns the field
   * directly, so the field must stay visible in this package.
   */
  public static void injectUserRepository(LoginActivity instance,
      IUserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
