/*
 * Declares a member-less marker annotation for fields, retained at runtime so reflection can read
 * it.
 */
package app.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FieldAnnotation
