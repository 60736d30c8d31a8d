/*
 * Resolves three providers and writes the results into a LoyaltyCodeActivity. The app center goes
 * through the base activity's injector, while the loyalty card manager and the event sender go
 * through this class's own static setters. The constructor and create build the same injector from
 * the same three providers.
 */
package at.lanmelor.bipaapp.presentation.screens.customer;

import at.lanmelor.bipaapp.business.ILoyaltyCardManager;
import at.lanmelor.bipaapp.presentation.base.BaseActivity_MembersInjector;
import at.lanmelor.bipaapp.tracking.AppCenter;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for LoyaltyCodeActivity. Fields are set on an existing instance, here
 * through inject in onCreate.
 */
public final class LoyaltyCodeActivity_MembersInjector implements MembersInjector<LoyaltyCodeActivity> {
  private final Provider<AppCenter> mAppCenterProvider;

  private final Provider<ILoyaltyCardManager> mLoyaltyCardManagerProvider;

  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  public LoyaltyCodeActivity_MembersInjector(
      Provider<AppCenter> mAppCenterProvider,
      Provider<ILoyaltyCardManager> mLoyaltyCardManagerProvider,
      Provider<GoogleTagManagerEventSender> mEventSenderProvider) {
    this.mAppCenterProvider = mAppCenterProvider;
    this.mLoyaltyCardManagerProvider = mLoyaltyCardManagerProvider;
    this.mEventSenderProvider = mEventSenderProvider;
  }

  public static MembersInjector<LoyaltyCodeActivity> create(
      Provider<AppCenter> mAppCenterProvider,
      Provider<ILoyaltyCardManager> mLoyaltyCardManagerProvider,
      Provider<GoogleTagManagerEventSender> mEventSenderProvider) {
    return new LoyaltyCodeActivity_MembersInjector(mAppCenterProvider, mLoyaltyCardManagerProvider, mEventSenderProvider);
  }

  /**
   * Each call asks every provider again, so whether two activities share an object depends on how
   * each provider is scoped. The base-class field is filled first.
   */
  @Override
  public void injectMembers(LoyaltyCodeActivity instance) {
    BaseActivity_MembersInjector.injectMAppCenter(instance, mAppCenterProvider.get());
    injectMLoyaltyCardManager(instance, mLoyaltyCardManagerProvider.get());
    injectMEventSender(instance, mEventSenderProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible to this package. A caller that
   * already holds a manager can use this without any provider.
   */
  public static void injectMLoyaltyCardManager(
      LoyaltyCodeActivity instance, ILoyaltyCardManager mLoyaltyCardManager) {
    instance.mLoyaltyCardManager = mLoyaltyCardManager;
  }

  public static void injectMEventSender(
      LoyaltyCodeActivity instance, GoogleTagManagerEventSender mEventSender) {
    instance.mEventSender = mEventSender;
  }
}
