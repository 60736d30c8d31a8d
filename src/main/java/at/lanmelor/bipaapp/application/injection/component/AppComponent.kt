/*
 * Root singleton graph built from the app, binding, REST, database and view-model modules. Screens
 * reach it only through activityComponent, which adds their ActivityModule. The Application and
 * INewsManager are also exposed directly for code holding just this component.
 */
package at.lanmelor.bipaapp.application.injection.component

import android.app.Application
import at.lanmelor.bipaapp.application.injection.module.ActivityModule
import at.lanmelor.bipaapp.application.injection.module.AppBindingModule
import at.lanmelor.bipaapp.application.injection.module.AppModule
import at.lanmelor.bipaapp.application.injection.module.DatabaseModule
import at.lanmelor.bipaapp.application.injection.module.RestModule
import at.lanmelor.bipaapp.application.injection.module.ViewModelModule
import at.lanmelor.bipaapp.business.INewsManager
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [(AppModule::class), (AppBindingModule::class), (RestModule::class), (DatabaseModule::class), (ViewModelModule::class)])
interface AppComponent {

    // Subcomponents that are used to inject dependencies to a certain area of the application:
    fun activityComponent(module: ActivityModule): ActivityComponent

    // Exposed to sub-graphs.
    fun application(): Application

    /**
     * Singleton bindings such as the logger, the cookie manager and the repositories are shared by
     * every activity subcomponent.
     */
    fun newsManager(): INewsManager
}
