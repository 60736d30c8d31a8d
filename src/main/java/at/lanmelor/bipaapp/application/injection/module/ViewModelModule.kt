/*
 * Registers the view models that ViewModelFactory can create and binds the factory as
 * ViewModelProvider.Factory. Each @IntoMap entry adds one class-to-provider pair to the map the
 * factory receives. A view model missing here makes create throw IllegalArgumentException.
 */
package at.lanmelor.bipaapp.application.injection.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import at.lanmelor.bipaapp.application.injection.ViewModelFactory
import at.lanmelor.bipaapp.application.injection.annotations.ViewModelKey
import at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardViewModel
import at.lanmelor.bipaapp.presentation.screens.login.JoeLoginViewModel
import at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * These components are provided application-wide
 */
@Module
abstract class ViewModelModule {

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * The key must equal the bound class, because the factory first looks up the exact class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CustomerCardViewModel::class)
    internal abstract fun bindCustomerCardViewModel(customerCardViewModel: CustomerCardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MigrateToJoeViewModel::class)
    internal abstract fun bindMigrateToJoeViewModel(migrateToJoeViewModel: MigrateToJoeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(JoeLoginViewModel::class)
    internal abstract fun bindJoeLoginViewModel(joeLoginViewModel: JoeLoginViewModel): ViewModel

}
