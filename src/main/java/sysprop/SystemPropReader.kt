package sysprop

/**
 * Reads Android system properties (android.os.SystemProperties, a hidden class, through reflection).
 */
class SystemPropReader {

    /** The property's value, or [default] when it is unset or can't be read. */
    fun get(key: String, default: String): String = try {
        val get = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java, String::class.java)
        get.invoke(null, key, default) as String? ?: default
    } catch (e: Throwable) {
        default
    }
}
