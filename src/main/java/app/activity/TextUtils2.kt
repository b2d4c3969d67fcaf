/*
 * Reports whether a string is non-null and holds a non-whitespace character.
 */
package app.activity

object TextUtils2 {
    @JvmStatic
    fun isNotBlank(str: String?): Boolean {
        return str != null && !str.isBlank()
    }
}
