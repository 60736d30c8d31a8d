/*
 * Dagger members injector that fills the two injected fields of EanCodeActivity from providers.
 * injectMembers first sets the AppCenter field through BaseActivity's injector and then sets the
 * event sender. Each call takes a value from the provider, so the provider's scoping decides
 * whether the instance is shared.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import at.lanmelor.bipaapp.presentation.base.BaseActivity_MembersInjector;
import at.lanmelor.bipaapp.tracking.AppCenter;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EanCodeActivity_MembersInjector implements MembersInjector<EanCodeActivity> {
  /**
   * Providers are held rather than values, so every injectMembers call fetches again.
   */
  private final Provider<AppCenter> mAppCenterProvider;

  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  public EanCodeActivity_MembersInjector(
      Provider<AppCenter> mAppCenterProvider,
      Provider<GoogleTagManagerEventSender> mEventSenderProvider) {
    this.mAppCenterProvider = mAppCenterProvider;
    this.mEventSenderProvider = mEventSenderProvider;
  }

  public static MembersInjector<EanCodeActivity> create(
      Provider<AppCenter> mAppCenterProvider,
      Provider<GoogleTagManagerEventSender> mEventSenderProvider) {
    return new EanCodeActivity_MembersInjector(mAppCenterProvider, mEventSenderProvider);
  }

  @Override
  public void injectMembers(EanCodeActivity instance) {
    // The base class field is filled first, then the subclass field.
    BaseActivity_MembersInjector.injectMAppCenter(instance, mAppCenterProvider.get());
    injectMEventSender(instance, mEventSenderProvider.get());
  }

  public static void injectMEventSender(
      EanCodeActivity instance, GoogleTagManagerEventSender mEventSender) {
    // Assigns the field directly, which is why mEventSender is not private.
    instance.mEventSender = mEventSender;
  }
}
