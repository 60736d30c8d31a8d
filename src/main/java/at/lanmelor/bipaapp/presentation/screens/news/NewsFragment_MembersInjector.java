/*
 * Plugs a NewsFragment's dependencies into it, using Dagger's MembersInjector contract. The ten
 * providers come in through create and are kept in fields. Each injectMembers call asks every
 * provider for a value and writes it into the fragment. The event sender and the first logger go
 * to fields that TrackedFragment_MembersInjector sets. The other eight go to NewsFragment's own
 * fields through the static inject methods below.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import at.lanmelor.bipaapp.business.INewsManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.RefreshViewProgressHandler;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.lanmelor.bipaapp.tracking.TrackedFragment_MembersInjector;
import at.bluesource.commonservices.ILogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  /**
   * The provider fields keep the parameter order of the constructor and of create, and
   * injectMembers reads them in that same order.
   */
  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  /**
   * Feeds the logger field that TrackedFragment_MembersInjector.injectMLogger sets.
   */
  private final Provider<ILogger> mLoggerProvider;

  private final Provider<INewsManager> mNewsManagerProvider;

  private final Provider<DialogProgressHandler> mDialogProgressHandlerProvider;

  private final Provider<RefreshViewProgressHandler> mRefreshViewProgressHandlerProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  private final Provider<AppDialogHelper> mAppDialogHelperProvider;

  /**
   * A second ILogger provider, kept apart from mLoggerProvider, which feeds NewsFragment's own
   * mLogger field through injectMLogger below.
   */
  private final Provider<ILogger> mLoggerProvider2;

  private final Provider<MessageRenderer> mMessageRendererProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  public NewsFragment_MembersInjector(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<INewsManager> mNewsManagerProvider,
      Provider<DialogProgressHandler> mDialogProgressHandlerProvider,
      Provider<RefreshViewProgressHandler> mRefreshViewProgressHandlerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<AppDialogHelper> mAppDialogHelperProvider,
      Provider<ILogger> mLoggerProvider2,
      Provider<MessageRenderer> mMessageRendererProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    this.mEventSenderProvider = mEventSenderProvider;
    this.mLoggerProvider = mLoggerProvider;
    this.mNewsManagerProvider = mNewsManagerProvider;
    this.mDialogProgressHandlerProvider = mDialogProgressHandlerProvider;
    this.mRefreshViewProgressHandlerProvider = mRefreshViewProgressHandlerProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppDialogHelperProvider = mAppDialogHelperProvider;
    this.mLoggerProvider2 = mLoggerProvider2;
    this.mMessageRendererProvider = mMessageRendererProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory with the same ten parameters as the constructor, passed straight through in the
   * same order; swapping the two ILogger arguments would swap which logger field each provider
   * fills.
   */
  public static MembersInjector<NewsFragment> create(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<INewsManager> mNewsManagerProvider,
      Provider<DialogProgressHandler> mDialogProgressHandlerProvider,
      Provider<RefreshViewProgressHandler> mRefreshViewProgressHandlerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<AppDialogHelper> mAppDialogHelperProvider,
      Provider<ILogger> mLoggerProvider2,
      Provider<MessageRenderer> mMessageRendererProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    return new NewsFragment_MembersInjector(
        mEventSenderProvider, 
        mLoggerProvider, 
        mNewsManagerProvider, 
        mDialogProgressHandlerProvider, 
        mRefreshViewProgressHandlerProvider, 
        mErrorHandlerProvider, 
        mAppDialogHelperProvider, 
        mLoggerProvider2, 
        mMessageRendererProvider, 
        userRepositoryProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    TrackedFragment_MembersInjector.injectMEventSender(instance, mEventSenderProvider.get());
    TrackedFragment_MembersInjector.injectMLogger(instance, mLoggerProvider.get());
    injectMNewsManager(instance, mNewsManagerProvider.get());
    injectMDialogProgressHandler(instance, mDialogProgressHandlerProvider.get());
    injectMRefreshViewProgressHandler(instance, mRefreshViewProgressHandlerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppDialogHelper(instance, mAppDialogHelperProvider.get());
    injectMLogger(instance, mLoggerProvider2.get());
    injectMMessageRenderer(instance, mMessageRendererProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * The static setters assign fields of NewsFragment directly, so those fields must stay visible
   * within this package; making one private would break this class.
   */
  public static void injectMNewsManager(NewsFragment instance, INewsManager mNewsManager) {
    instance.mNewsManager = mNewsManager;
  }

  public static void injectMDialogProgressHandler(NewsFragment instance,
      DialogProgressHandler mDialogProgressHandler) {
    instance.mDialogProgressHandler = mDialogProgressHandler;
  }

  public static void injectMRefreshViewProgressHandler(NewsFragment instance,
      RefreshViewProgressHandler mRefreshViewProgressHandler) {
    instance.mRefreshViewProgressHandler = mRefreshViewProgressHandler;
  }

  public static void injectMErrorHandler(NewsFragment instance, ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppDialogHelper(NewsFragment instance, AppDialogHelper mAppDialogHelper) {
    instance.mAppDialogHelper = mAppDialogHelper;
  }

  /**
   * Sets NewsFragment's own mLogger, fed from mLoggerProvider2 and not from the logger that
   * TrackedFragment_MembersInjector sets.
   */
  public static void injectMLogger(NewsFragment instance, ILogger mLogger) {
    instance.mLogger = mLogger;
  }

  public static void injectMMessageRenderer(NewsFragment instance,
      MessageRenderer mMessageRenderer) {
    instance.mMessageRenderer = mMessageRenderer;
  }

  public static void injectUserRepository(NewsFragment instance, IUserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
