/*
 * Wraps a nullable key and value; the companion factory builds one with the fixed key
 * "google_ads_id" and the given value.
 */
package ads

class AdsParam(private val key: String?, private val value: String?, private val extra: String? = null) {

    fun getValue(): String? {
        return value
    }

    fun getKey(): String? {
        return key
    }

    /** The id this parameter carries (its value). */
    val id: String?
        get() = value

    companion object FACTORY {
        fun create(value: String): AdsParam {
            return AdsParam("google_ads_id", value)
        }
    }
}
