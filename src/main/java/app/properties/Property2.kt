/*
 * Key with an optional string value that can be read as a boolean.
 */
package app.properties

class Property2(val key: String, val value: String?) {

    fun asBoolean(defValue: Boolean): Boolean {
        // Null gives defValue; any non-null value other than "true" in any case, e.g. "yes", gives
        // false, not defValue.
        return value?.toBoolean() ?: defValue
    }
}
