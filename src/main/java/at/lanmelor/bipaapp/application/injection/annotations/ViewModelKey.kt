/*
 * Dagger map key naming a ViewModel class, so @IntoMap bindings fill the map ViewModelFactory
 * receives.
 */
package at.lanmelor.bipaapp.application.injection.annotations

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
