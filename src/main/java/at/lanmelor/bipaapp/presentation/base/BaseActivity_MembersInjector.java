/*
 * Dagger members injector for BaseActivity that holds an AppCenter provider. On each injectMembers
 * call it takes a value from that provider and assigns it to the activity's mAppCenter field. The
 * static injectMAppCenter assigns a given value without needing an injector instance.
 */
package at.lanmelor.bipaapp.presentation.base;

import at.lanmelor.bipaapp.tracking.AppCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AppCenter> mAppCenterProvider;

  public BaseActivity_MembersInjector(Provider<AppCenter> mAppCenterProvider) {
    this.mAppCenterProvider = mAppCenterProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<AppCenter> mAppCenterProvider) {
    return new BaseActivity_MembersInjector(mAppCenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectMAppCenter(instance, mAppCenterProvider.get());
  }

  public static void injectMAppCenter(BaseActivity instance, AppCenter mAppCenter) {
    instance.mAppCenter = mAppCenter;
  }
}
