/*
 * Assigns the two injected fields of NewsDetailFragment from providers. injectMembers takes one
 * value from each provider per call and writes it straight into the package-visible field, which
 * is why this class sits in the same package. The static inject methods set a single field from a
 * given value without a provider.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import at.lanmelor.bipaapp.business.INewsManager;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailFragment_MembersInjector
    implements MembersInjector<NewsDetailFragment>
{
  private final Provider<INewsManager> mNewsManagerProvider;
  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  public NewsDetailFragment_MembersInjector(
      Provider<INewsManager> mNewsManagerProvider,
      Provider<GoogleTagManagerEventSender> mEventSenderProvider) {  
    this.mNewsManagerProvider = mNewsManagerProvider;
    this.mEventSenderProvider = mEventSenderProvider;
  }

  public static MembersInjector<NewsDetailFragment> create(
      Provider<INewsManager> mNewsManagerProvider,
      Provider<GoogleTagManagerEventSender> mEventSenderProvider) {  
      return new NewsDetailFragment_MembersInjector(mNewsManagerProvider, mEventSenderProvider);
  }

  @Override
  public void injectMembers(NewsDetailFragment instance) {  
    // Each provider is queried once per call, first the news manager and then the event sender.
    injectMNewsManager(instance, mNewsManagerProvider.get());
    injectMEventSender(instance, mEventSenderProvider.get());
  }

  public static void injectMNewsManager(
      NewsDetailFragment instance, INewsManager mNewsManager) {  
    instance.mNewsManager = mNewsManager;  
  }

  public static void injectMEventSender(
      NewsDetailFragment instance, GoogleTagManagerEventSender mEventSender) {  
    instance.mEventSender = mEventSender;  
  }

}
