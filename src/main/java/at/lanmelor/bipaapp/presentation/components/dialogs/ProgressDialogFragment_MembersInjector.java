/*
 * Sets the injected logger on a ProgressDialogFragment. injectMembers asks the provider for a
 * logger on each call and passes it to injectMLogger. That method assigns the package-visible
 * field directly, which is why this class sits in the fragment's package.
 */
package at.lanmelor.bipaapp.presentation.components.dialogs;

import at.bluesource.commonservices.ILogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressDialogFragment_MembersInjector implements MembersInjector<ProgressDialogFragment> {
  private final Provider<ILogger> mLoggerProvider;

  public ProgressDialogFragment_MembersInjector(Provider<ILogger> mLoggerProvider) {  
    this.mLoggerProvider = mLoggerProvider;
  }

  public static MembersInjector<ProgressDialogFragment> create(Provider<ILogger> mLoggerProvider) {  
      return new ProgressDialogFragment_MembersInjector(mLoggerProvider);
  }

  @Override
  public void injectMembers(ProgressDialogFragment instance) {  
    injectMLogger(instance, mLoggerProvider.get());
  }

  public static void injectMLogger(ProgressDialogFragment instance, ILogger mLogger) {  
    instance.mLogger = mLogger;
  }
}
