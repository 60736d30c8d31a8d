/*
 * Supplies MessageRenderer instances for Dagger. The five providers are kept, and every get
 * resolves all of them and passes the results to newInstance, which calls the injected
 * constructor. The argument order is activity, voucher manager, user repository, shop manager,
 * event sender. MessageRenderer's constructor fixes that order, and it must be kept in create, in
 * this constructor and in newInstance alike.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.app.Activity;

import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.business.IVoucherManager;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRenderer_Factory implements Factory<MessageRenderer> {
  /**
   * This provider decides which activity the renderer uses for strings and for starting screens.
   * The renderer's web view helper is derived from that same activity.
   */
  private final Provider<Activity> contextProvider;

  private final Provider<IVoucherManager> voucherManagerProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IShopManager> shopManagerProvider;

  private final Provider<GoogleTagManagerEventSender> eventSenderProvider;

  public MessageRenderer_Factory(Provider<Activity> contextProvider,
      Provider<IVoucherManager> voucherManagerProvider,
      Provider<IUserRepository> userRepositoryProvider, Provider<IShopManager> shopManagerProvider,
      Provider<GoogleTagManagerEventSender> eventSenderProvider) {
    this.contextProvider = contextProvider;
    this.voucherManagerProvider = voucherManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.shopManagerProvider = shopManagerProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public MessageRenderer get() {
    // The providers are resolved in argument order on each call, and a new renderer is built every
    // time.
    return newInstance(contextProvider.get(), voucherManagerProvider.get(), userRepositoryProvider.get(), shopManagerProvider.get(), eventSenderProvider.get());
  }

  public static MessageRenderer_Factory create(Provider<Activity> contextProvider,
      Provider<IVoucherManager> voucherManagerProvider,
      Provider<IUserRepository> userRepositoryProvider, Provider<IShopManager> shopManagerProvider,
      Provider<GoogleTagManagerEventSender> eventSenderProvider) {
    return new MessageRenderer_Factory(contextProvider, voucherManagerProvider, userRepositoryProvider, shopManagerProvider, eventSenderProvider);
  }

  /**
   * Usable without providers, for example when a caller already holds all five dependencies.
   */
  public static MessageRenderer newInstance(Activity context, IVoucherManager voucherManager,
      IUserRepository userRepository, IShopManager shopManager,
      GoogleTagManagerEventSender eventSender) {
    return new MessageRenderer(context, voucherManager, userRepository, shopManager, eventSender);
  }
}
