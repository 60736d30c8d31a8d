/*
 * Sets the injected fields of a NewsDetailActivity from three providers. The base-class field is
 * set through BaseActivity_MembersInjector, then the news manager and event sender through this
 * class's static methods. It is reached through the activity component's inject call in onCreate,
 * so the fields are ready before initView and onStart use them.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import at.lanmelor.bipaapp.business.INewsManager;
import at.lanmelor.bipaapp.presentation.base.BaseActivity_MembersInjector;
import at.lanmelor.bipaapp.tracking.AppCenter;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailActivity_MembersInjector implements MembersInjector<NewsDetailActivity> {
  private final Provider<AppCenter> mAppCenterProvider;

  private final Provider<INewsManager> mNewsManagerProvider;

  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  public NewsDetailActivity_MembersInjector(Provider<AppCenter> mAppCenterProvider,
      Provider<INewsManager> mNewsManagerProvider,
      Provider<GoogleTagManagerEventSender> mEventSenderProvider) {
    this.mAppCenterProvider = mAppCenterProvider;
    this.mNewsManagerProvider = mNewsManagerProvider;
    this.mEventSenderProvider = mEventSenderProvider;
  }

  public static MembersInjector<NewsDetailActivity> create(Provider<AppCenter> mAppCenterProvider,
      Provider<INewsManager> mNewsManagerProvider,
      Provider<GoogleTagManagerEventSender> mEventSenderProvider) {
    return new NewsDetailActivity_MembersInjector(mAppCenterProvider, mNewsManagerProvider, mEventSenderProvider);
  }

  /**
   * Each call resolves every provider anew. The mAppCenter field belongs to BaseActivity, so it is
   * set through that class's injector.
   */
  @Override
  public void injectMembers(NewsDetailActivity instance) {
    BaseActivity_MembersInjector.injectMAppCenter(instance, mAppCenterProvider.get());
    injectMNewsManager(instance, mNewsManagerProvider.get());
    injectMEventSender(instance, mEventSenderProvider.get());
  }

  /**
   * Writes the non-private field directly, so this class must stay in the activity's package.
   */
  public static void injectMNewsManager(NewsDetailActivity instance,
      INewsManager mNewsManager) {
    instance.mNewsManager = mNewsManager;
  }

  public static void injectMEventSender(NewsDetailActivity instance,
      GoogleTagManagerEventSender mEventSender) {
    instance.mEventSender = mEventSender;
  }
}
