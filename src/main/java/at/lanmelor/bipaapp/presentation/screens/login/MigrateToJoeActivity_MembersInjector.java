/*
 * Fills the injectable fields of a MigrateToJoeActivity from five providers, which Dagger passes
 * in through create or the constructor. injectMembers resolves each provider once per call and
 * assigns the result. The base-activity field is set through BaseActivity_MembersInjector, so the
 * parent class's field is filled the same way as for other activities. The static inject methods
 * each write one field and can also be called directly with an already-built value.
 */
package at.lanmelor.bipaapp.presentation.screens.login;

import androidx.lifecycle.ViewModelProvider;

import at.lanmelor.bipaapp.presentation.base.BaseActivity_MembersInjector;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.ServiceLine;
import at.lanmelor.bipaapp.tracking.AppCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MigrateToJoeActivity_MembersInjector implements MembersInjector<MigrateToJoeActivity> {
  /**
   * The provider is kept rather than resolved at construction, so each injectMembers call asks it
   * again. Whether that yields a new or a shared object depends on the provider's scope.
   */
  private final Provider<AppCenter> mAppCenterProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DialogProgressHandler> mProgressHandlerProvider;

  private final Provider<ServiceLine> serviceLineProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  public MigrateToJoeActivity_MembersInjector(Provider<AppCenter> mAppCenterProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DialogProgressHandler> mProgressHandlerProvider,
      Provider<ServiceLine> serviceLineProvider, Provider<ErrorHandler> mErrorHandlerProvider) {
    this.mAppCenterProvider = mAppCenterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mProgressHandlerProvider = mProgressHandlerProvider;
    this.serviceLineProvider = serviceLineProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<MigrateToJoeActivity> create(
      Provider<AppCenter> mAppCenterProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DialogProgressHandler> mProgressHandlerProvider,
      Provider<ServiceLine> serviceLineProvider, Provider<ErrorHandler> mErrorHandlerProvider) {
    return new MigrateToJoeActivity_MembersInjector(mAppCenterProvider, viewModelFactoryProvider, mProgressHandlerProvider, serviceLineProvider, mErrorHandlerProvider);
  }

  /**
   * The base-class field is set first, then this class's four fields. A provider that throws
   * leaves the later fields unset.
   */
  @Override
  public void injectMembers(MigrateToJoeActivity instance) {
    BaseActivity_MembersInjector.injectMAppCenter(instance, mAppCenterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMProgressHandler(instance, mProgressHandlerProvider.get());
    injectServiceLine(instance, serviceLineProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  /**
   * Assigns straight to a non-private field of the activity, so this class must stay in the
   * activity's package.
   */
  public static void injectViewModelFactory(MigrateToJoeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMProgressHandler(MigrateToJoeActivity instance,
      DialogProgressHandler mProgressHandler) {
    instance.mProgressHandler = mProgressHandler;
  }

  public static void injectServiceLine(MigrateToJoeActivity instance, ServiceLine serviceLine) {
    instance.serviceLine = serviceLine;
  }

  public static void injectMErrorHandler(MigrateToJoeActivity instance,
      ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
