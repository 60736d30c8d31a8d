/*
 * Builds BlueCodeUi objects from four providers: the Bluecode service, the dialog helper, the
 * event sender and the Application used as context. get pulls one value from each provider, in
 * constructor order, and passes them to newInstance.
 */
package at.lanmelor.bipaapp.presentation.components;

import android.app.Application;

import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.bluesource.bluecode_sdk.IBlueCodeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlueCodeUi_Factory implements Factory<BlueCodeUi> {
  private final Provider<IBlueCodeService> blueCodeServiceProvider;

  private final Provider<AppDialogHelper> appDialogHelperProvider;

  private final Provider<GoogleTagManagerEventSender> eventSenderProvider;

  private final Provider<Application> contextProvider;

  public BlueCodeUi_Factory(
      Provider<IBlueCodeService> blueCodeServiceProvider,
      Provider<AppDialogHelper> appDialogHelperProvider,
      Provider<GoogleTagManagerEventSender> eventSenderProvider,
      Provider<Application> contextProvider) {
    this.blueCodeServiceProvider = blueCodeServiceProvider;
    this.appDialogHelperProvider = appDialogHelperProvider;
    this.eventSenderProvider = eventSenderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BlueCodeUi get() {
    return newInstance(
        blueCodeServiceProvider.get(),
        appDialogHelperProvider.get(),
        eventSenderProvider.get(),
        contextProvider.get());
  }

  /**
   * Only stores the providers; nothing is read from them until get is called.
   */
  public static BlueCodeUi_Factory create(
      Provider<IBlueCodeService> blueCodeServiceProvider,
      Provider<AppDialogHelper> appDialogHelperProvider,
      Provider<GoogleTagManagerEventSender> eventSenderProvider,
      Provider<Application> contextProvider) {
    return new BlueCodeUi_Factory(
        blueCodeServiceProvider, appDialogHelperProvider, eventSenderProvider, contextProvider);
  }

  /**
   * Builds directly from ready values, bypassing the providers.
   */
  public static BlueCodeUi newInstance(
      IBlueCodeService blueCodeService,
      AppDialogHelper appDialogHelper,
      GoogleTagManagerEventSender eventSender,
      Application context) {
    return new BlueCodeUi(blueCodeService, appDialogHelper, eventSender, context);
  }
}
