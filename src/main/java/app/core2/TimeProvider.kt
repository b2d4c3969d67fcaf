package app.core2

/** The wall clock the app's time keys (the ranking's day and week) are read from. */
object TimeProvider {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
