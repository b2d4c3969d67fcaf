package annotations

/**
 * A class's order among the runtime-tagged types, readable through reflection.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeTypeOrder(val value: Int)
