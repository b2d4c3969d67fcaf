package marker

/**
 * Marks a class as one of the app's screens; kept at run time so it can be read through reflection.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityMarker
