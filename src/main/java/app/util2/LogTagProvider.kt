package app.util2

/**
 * The tag the start-up logs carry: the process's package.
 */
object LogTagProvider {
    val tag: String
        get() = hostPackageName
}
