/*
 * Dagger factory for ServiceLine that reads the AppDialogHelper provider on every get(), so each
 * call yields a new ServiceLine. newInstance builds one directly from a helper already at hand.
 */
package at.lanmelor.bipaapp.presentation.components;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("DoubleCheckedLocking")
public final class ServiceLine_Factory implements Factory<ServiceLine> {
    private final Provider<AppDialogHelper> appDialogHelperProvider;

    public ServiceLine_Factory(Provider<AppDialogHelper> appDialogHelperProvider) {
        this.appDialogHelperProvider = appDialogHelperProvider;
    }

    @Override
    public ServiceLine get() {
        return newInstance(appDialogHelperProvider.get());
    }

    public static ServiceLine_Factory create(Provider<AppDialogHelper> appDialogHelperProvider) {
        return new ServiceLine_Factory(appDialogHelperProvider);
    }

    public static ServiceLine newInstance(AppDialogHelper appDialogHelper) {
        return new ServiceLine(appDialogHelper);
    }
}
