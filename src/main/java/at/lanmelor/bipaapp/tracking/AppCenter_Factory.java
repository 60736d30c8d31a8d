/*
 * Dagger factory that builds an AppCenter from an activity and a logger; get reads one value from
 * each provider and constructs a new AppCenter on every call, while create wraps the two providers
 * and newInstance builds an AppCenter directly from ready values without a factory instance.
 */
package at.lanmelor.bipaapp.tracking;

import androidx.appcompat.app.AppCompatActivity;

import at.bluesource.commonservices.ILogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppCenter_Factory implements Factory<AppCenter> {
  private final Provider<AppCompatActivity> mContextProvider;

  private final Provider<ILogger> mLoggerProvider;

  public AppCenter_Factory(Provider<AppCompatActivity> mContextProvider,
      Provider<ILogger> mLoggerProvider) {
    this.mContextProvider = mContextProvider;
    this.mLoggerProvider = mLoggerProvider;
  }

  @Override
  public AppCenter get() {
    return newInstance(mContextProvider.get(), mLoggerProvider.get());
  }

  public static AppCenter_Factory create(Provider<AppCompatActivity> mContextProvider,
      Provider<ILogger> mLoggerProvider) {
    return new AppCenter_Factory(mContextProvider, mLoggerProvider);
  }

  public static AppCenter newInstance(AppCompatActivity mContext, ILogger mLogger) {
    return new AppCenter(mContext, mLogger);
  }
}
