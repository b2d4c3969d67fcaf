package app.annotation3

/**
 * Marks a custom view whose [Route2] methods TextViewInflater calls with translated strings.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Page
