/*
 * Dagger members injector that fills the two public injected fields of a TrackedFragment, reading
 * the event sender provider and then the logger provider on every injectMembers call; the static
 * inject methods let other code set a single field directly.
 */
package at.lanmelor.bipaapp.tracking;

import at.bluesource.commonservices.ILogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackedFragment_MembersInjector implements MembersInjector<TrackedFragment> {
  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  private final Provider<ILogger> mLoggerProvider;

  public TrackedFragment_MembersInjector(Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider) {
    this.mEventSenderProvider = mEventSenderProvider;
    this.mLoggerProvider = mLoggerProvider;
  }

  public static MembersInjector<TrackedFragment> create(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider) {
    return new TrackedFragment_MembersInjector(mEventSenderProvider, mLoggerProvider);
  }

  @Override
  public void injectMembers(TrackedFragment instance) {
    injectMEventSender(instance, mEventSenderProvider.get());
    injectMLogger(instance, mLoggerProvider.get());
  }

  /**
   * Writes the field directly, so the field in TrackedFragment must stay non-private for this to
   * compile.
   */
  public static void injectMEventSender(TrackedFragment instance,
      GoogleTagManagerEventSender mEventSender) {
    instance.mEventSender = mEventSender;
  }

  public static void injectMLogger(TrackedFragment instance, ILogger mLogger) {
    instance.mLogger = mLogger;
  }
}
