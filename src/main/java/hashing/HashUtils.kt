package hashing

/**
 * The identity hash that the array maps in app.collections sort their keys by (they find keys by reference).
 */
object HashUtils {
    @JvmStatic
    fun hashOf(value: Any?): Int = System.identityHashCode(value)
}
