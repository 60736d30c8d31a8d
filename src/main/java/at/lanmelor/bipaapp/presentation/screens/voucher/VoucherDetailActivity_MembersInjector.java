/*
 * Sets the injected fields of a VoucherDetailActivity from one Provider per field, calling get on
 * each provider every time injectMembers runs. The AppCenter value goes to the base class through
 * BaseActivity_MembersInjector, and the other seven values are written directly into the
 * activity's package-visible fields. The constructor and create take the providers in the same
 * order, and the static inject methods can each set a single field on its own.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.business.IVoucherManager;
import at.lanmelor.bipaapp.presentation.base.BaseActivity_MembersInjector;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.tracking.AppCenter;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("deprecation")
public final class VoucherDetailActivity_MembersInjector
    implements MembersInjector<VoucherDetailActivity> {
  private final Provider<AppCenter> mAppCenterProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  private final Provider<DialogProgressHandler> mProgressHandlerProvider;

  private final Provider<AppDialogHelper> mDialogHelperProvider;

  private final Provider<IVoucherManager> mVoucherManagerProvider;

  private final Provider<IShopManager> mShopManagerProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public VoucherDetailActivity_MembersInjector(
      Provider<AppCenter> mAppCenterProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<DialogProgressHandler> mProgressHandlerProvider,
      Provider<AppDialogHelper> mDialogHelperProvider,
      Provider<IVoucherManager> mVoucherManagerProvider,
      Provider<IShopManager> mShopManagerProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<GoogleTagManagerEventSender> mEventSenderProvider) {
    this.mAppCenterProvider = mAppCenterProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mProgressHandlerProvider = mProgressHandlerProvider;
    this.mDialogHelperProvider = mDialogHelperProvider;
    this.mVoucherManagerProvider = mVoucherManagerProvider;
    this.mShopManagerProvider = mShopManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mEventSenderProvider = mEventSenderProvider;
  }

  /**
   * A static entry point that does the same as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<VoucherDetailActivity> create(
      Provider<AppCenter> mAppCenterProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<DialogProgressHandler> mProgressHandlerProvider,
      Provider<AppDialogHelper> mDialogHelperProvider,
      Provider<IVoucherManager> mVoucherManagerProvider,
      Provider<IShopManager> mShopManagerProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<GoogleTagManagerEventSender> mEventSenderProvider) {
    return new VoucherDetailActivity_MembersInjector(
        mAppCenterProvider,
        mErrorHandlerProvider,
        mProgressHandlerProvider,
        mDialogHelperProvider,
        mVoucherManagerProvider,
        mShopManagerProvider,
        userRepositoryProvider,
        mEventSenderProvider);
  }

  /**
   * The base-class field is set first, then this class's fields in declaration order; each value
   * comes from a fresh get call on its provider.
   */
  @Override
  public void injectMembers(VoucherDetailActivity instance) {
    BaseActivity_MembersInjector.injectMAppCenter(instance, mAppCenterProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMProgressHandler(instance, mProgressHandlerProvider.get());
    injectMDialogHelper(instance, mDialogHelperProvider.get());
    injectMVoucherManager(instance, mVoucherManagerProvider.get());
    injectMShopManager(instance, mShopManagerProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectMEventSender(instance, mEventSenderProvider.get());
  }

  /**
   * Each static setter assigns exactly one field and leaves the others unchanged, so a single
   * dependency can be set without the rest.
   */
  public static void injectMErrorHandler(
      VoucherDetailActivity instance, ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMProgressHandler(
      VoucherDetailActivity instance, DialogProgressHandler mProgressHandler) {
    instance.mProgressHandler = mProgressHandler;
  }

  public static void injectMDialogHelper(
      VoucherDetailActivity instance, AppDialogHelper mDialogHelper) {
    instance.mDialogHelper = mDialogHelper;
  }

  public static void injectMVoucherManager(
      VoucherDetailActivity instance, IVoucherManager mVoucherManager) {
    instance.mVoucherManager = mVoucherManager;
  }

  public static void injectMShopManager(
      VoucherDetailActivity instance, IShopManager mShopManager) {
    instance.mShopManager = mShopManager;
  }

  public static void injectUserRepository(
      VoucherDetailActivity instance, IUserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectMEventSender(
      VoucherDetailActivity instance, GoogleTagManagerEventSender mEventSender) {
    instance.mEventSender = mEventSender;
  }
}
