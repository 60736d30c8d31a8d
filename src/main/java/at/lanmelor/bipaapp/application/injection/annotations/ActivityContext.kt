/*
 * Runtime-kept qualifier marking the Context taken from the current screen.
 */
package at.lanmelor.bipaapp.application.injection.annotations

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityContext
