/*
 * Builds DialogProgressHandler objects from an activity provider and a logger provider. create
 * stores the providers, get reads them, and newInstance constructs from ready values.
 */
package at.lanmelor.bipaapp.presentation.components;

import androidx.appcompat.app.AppCompatActivity;

import at.bluesource.commonservices.ILogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogProgressHandler_Factory implements Factory<DialogProgressHandler> {
  private final Provider<AppCompatActivity> contextProvider;

  private final Provider<ILogger> loggerProvider;

  public DialogProgressHandler_Factory(
      Provider<AppCompatActivity> contextProvider, Provider<ILogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DialogProgressHandler get() {
    // Each call reads both providers again and returns a new handler, so handlers share only what
    // the providers return.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static DialogProgressHandler_Factory create(
      Provider<AppCompatActivity> contextProvider, Provider<ILogger> loggerProvider) {
    return new DialogProgressHandler_Factory(contextProvider, loggerProvider);
  }

  public static DialogProgressHandler newInstance(AppCompatActivity context, ILogger logger) {
    return new DialogProgressHandler(context, logger);
  }
}
