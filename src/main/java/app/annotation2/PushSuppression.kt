package app.annotation2

/**
 * Put on an Activity or Fragment that suppresses the in-app message float: value 1 blocks every push, any
 * other value only pushes from the member PushManager has registered.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PushSuppression(val value: Int)
