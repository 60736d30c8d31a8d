/*
 * Dagger members injector for BaseBarcodeFragment that fills fields declared in TrackedFragment
 * and in BaseBarcodeFragment itself. It holds three providers, two of them for ILogger.
 * injectMembers first delegates the inherited event sender and logger to TrackedFragment's static
 * injectors, then sets BaseBarcodeFragment's own mLogger from the third provider.
 */
package at.lanmelor.bipaapp.presentation.base;

import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.lanmelor.bipaapp.tracking.TrackedFragment_MembersInjector;
import at.bluesource.commonservices.ILogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseBarcodeFragment_MembersInjector implements MembersInjector<BaseBarcodeFragment> {
  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  private final Provider<ILogger> mLoggerProvider;

  private final Provider<ILogger> mBarcodeLoggerProvider;

  public BaseBarcodeFragment_MembersInjector(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<ILogger> mBarcodeLoggerProvider) {
    this.mEventSenderProvider = mEventSenderProvider;
    this.mLoggerProvider = mLoggerProvider;
    this.mBarcodeLoggerProvider = mBarcodeLoggerProvider;
  }

  public static MembersInjector<BaseBarcodeFragment> create(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<ILogger> mBarcodeLoggerProvider) {
    return new BaseBarcodeFragment_MembersInjector(
        mEventSenderProvider, mLoggerProvider, mBarcodeLoggerProvider);
  }

  @Override
  public void injectMembers(BaseBarcodeFragment instance) {
    TrackedFragment_MembersInjector.injectMEventSender(instance, mEventSenderProvider.get());
    TrackedFragment_MembersInjector.injectMLogger(instance, mLoggerProvider.get());
    // BaseBarcodeFragment declares its own mLogger field, so this assignment does not overwrite
    // the logger just set on TrackedFragment; each field keeps its own provider's value.
    injectMLogger(instance, mBarcodeLoggerProvider.get());
  }

  public static void injectMLogger(BaseBarcodeFragment instance, ILogger mLogger) {
    instance.mLogger = mLogger;
  }
}
