/*
 * Dagger scope: its bindings live once per ActivityComponent instance.
 */
package at.lanmelor.bipaapp.application.injection.annotations

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
