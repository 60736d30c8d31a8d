/*
 * Runtime-kept Dagger qualifier that tells apart bindings of one type.
 */
package at.lanmelor.bipaapp.application.injection.annotations

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DontUseAuthentication
