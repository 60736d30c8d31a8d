/*
 * Fills SettingsFragment's injected fields from Dagger providers. It keeps one Provider per field,
 * and injectMembers calls get on each one and stores the result. The event sender and the logger
 * belong to the parent class, so they go through TrackedFragment_MembersInjector; the other four
 * fields are written directly. Those direct writes need package access, which is why this class
 * shares SettingsFragment's package.
 */
package at.lanmelor.bipaapp.presentation.screens.settings;

import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.lanmelor.bipaapp.tracking.TrackedFragment_MembersInjector;
import at.bluesource.commonservices.ILogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<GoogleTagManagerEventSender> mEventSenderProvider;

  private final Provider<ILogger> mLoggerProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<AppDialogHelper> mAppDialogHelperProvider;

  private final Provider<DialogProgressHandler> mProgressHandlerProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  /**
   * Only stores the providers; no value is requested until injectMembers runs.
   */
  public SettingsFragment_MembersInjector(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<AppDialogHelper> mAppDialogHelperProvider,
      Provider<DialogProgressHandler> mProgressHandlerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider) {
    this.mEventSenderProvider = mEventSenderProvider;
    this.mLoggerProvider = mLoggerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mAppDialogHelperProvider = mAppDialogHelperProvider;
    this.mProgressHandlerProvider = mProgressHandlerProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  /**
   * Static factory that takes the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<GoogleTagManagerEventSender> mEventSenderProvider,
      Provider<ILogger> mLoggerProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<AppDialogHelper> mAppDialogHelperProvider,
      Provider<DialogProgressHandler> mProgressHandlerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider) {
    return new SettingsFragment_MembersInjector(mEventSenderProvider,
     mLoggerProvider, userRepositoryProvider,
     mAppDialogHelperProvider, mProgressHandlerProvider,
     mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Parent-class fields are set first, then SettingsFragment's own. Each provider's get is
    // called once per injection.
    TrackedFragment_MembersInjector.injectMEventSender(instance, mEventSenderProvider.get());
    TrackedFragment_MembersInjector.injectMLogger(instance, mLoggerProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectMAppDialogHelper(instance, mAppDialogHelperProvider.get());
    injectMProgressHandler(instance, mProgressHandlerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  /**
   * These setters are static so an injector of a subclass can set the fields without this one, as
   * injectMembers does with TrackedFragment_MembersInjector for the parent's fields.
   */
  public static void injectUserRepository(SettingsFragment instance,
      IUserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectMAppDialogHelper(SettingsFragment instance,
      AppDialogHelper mAppDialogHelper) {
    instance.mAppDialogHelper = mAppDialogHelper;
  }

  public static void injectMProgressHandler(SettingsFragment instance,
      DialogProgressHandler mProgressHandler) {
    instance.mProgressHandler = mProgressHandler;
  }

  public static void injectMErrorHandler(SettingsFragment instance, ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
