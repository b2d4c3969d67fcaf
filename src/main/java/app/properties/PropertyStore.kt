/*
 * Stores Property2 entries by key in insertion order; putProperty and setProperty replace any
 * entry with the same key, and getBoolean returns defValue when the key is missing.
 */
package app.properties

import kotlin.collections.joinToString

class PropertyStore {

    private val properties = LinkedHashMap<String, Property2>()

    fun getProperty(key: String): Property2? {
        return properties[key]
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return getProperty(key)?.asBoolean(defValue) ?: defValue
    }

    fun putProperty(property: Property2) {
        properties[property.key] = property
    }

    fun setProperty(key: String, value: String?) {
        putProperty(Property2(key, value))
    }

    override fun toString(): String {
        // Joins values as [a,b] in insertion order; Property2 has no toString override, so each
        // entry prints as default object text.
        return properties.values.joinToString(separator = ",", prefix = "[", postfix = "]")
    }
}
