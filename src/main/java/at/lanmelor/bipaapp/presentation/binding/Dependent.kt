package at.lanmelor.bipaapp.presentation.binding

/**
 * Lists BR field ids whose change re-notifies the annotated member. Runtime retention lets the
 * processor read it by reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class Dependent(vararg val value: Int)
