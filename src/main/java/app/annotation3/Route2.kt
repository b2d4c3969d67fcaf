package app.annotation3

/**
 * Marks a one-String-parameter method of a [Page] view: TextViewInflater calls it with the translated string of the
 * layout attribute named [value].
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Route2(val value: String)
