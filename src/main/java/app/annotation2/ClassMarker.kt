/*
 * A memberless annotation on classes, kept at runtime for reflection.
 */
package app.annotation2

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ClassMarker
