package app.event

import org.json.JSONObject

/**
 * An analytics event: a name and its properties. The put calls fill the properties in place and
 * return the event, so they chain.
 */
open class Event(val eventName: String?) {

    val properties = JSONObject()

    fun put(key: String, value: Any?): Event = apply { properties.put(key, value) }

    fun putString(key: String, value: String?): Event = put(key, value)

    fun putBoolean(key: String, value: Boolean): Event = put(key, value)
}
