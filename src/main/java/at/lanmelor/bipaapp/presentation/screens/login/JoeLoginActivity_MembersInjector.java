/*
 * Writes four dependencies into a JoeLoginActivity. The app center goes through
 * BaseActivity_MembersInjector; the view model factory, the progress handler and the error handler
 * go through this class's static setters. The constructor and create are interchangeable, and each
 * static setter lets a caller fill one field from an object it already holds.
 */
package at.lanmelor.bipaapp.presentation.screens.login;

import androidx.lifecycle.ViewModelProvider;

import at.lanmelor.bipaapp.presentation.base.BaseActivity_MembersInjector;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.tracking.AppCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills JoeLoginActivity's injected fields after the activity exists. Providers are stored here
 * and only resolved inside injectMembers.
 */
public final class JoeLoginActivity_MembersInjector implements MembersInjector<JoeLoginActivity> {
  private final Provider<AppCenter> mAppCenterProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DialogProgressHandler> mProgressHandlerProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  public JoeLoginActivity_MembersInjector(Provider<AppCenter> mAppCenterProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DialogProgressHandler> mProgressHandlerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider) {
    this.mAppCenterProvider = mAppCenterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mProgressHandlerProvider = mProgressHandlerProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  /**
   * Returns a new injector on every call; it keeps no cache of its own.
   */
  public static MembersInjector<JoeLoginActivity> create(Provider<AppCenter> mAppCenterProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DialogProgressHandler> mProgressHandlerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider) {
    return new JoeLoginActivity_MembersInjector(mAppCenterProvider, viewModelFactoryProvider, mProgressHandlerProvider, mErrorHandlerProvider);
  }

  /**
   * Fills the base-class field first, then the three fields of JoeLoginActivity. Each call
   * resolves all four providers again, so sharing across activities depends on how each provider
   * is scoped.
   */
  @Override
  public void injectMembers(JoeLoginActivity instance) {
    BaseActivity_MembersInjector.injectMAppCenter(instance, mAppCenterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMProgressHandler(instance, mProgressHandlerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectViewModelFactory(JoeLoginActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so these fields must stay visible to this package for the
    // setters to compile.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMProgressHandler(JoeLoginActivity instance,
      DialogProgressHandler mProgressHandler) {
    instance.mProgressHandler = mProgressHandler;
  }

  public static void injectMErrorHandler(JoeLoginActivity instance, ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
