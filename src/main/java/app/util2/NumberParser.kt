/*
 * Parses decimal text to Int or Long and returns the default for null, non-numeric or out-of-range
 * input, such as "2147483648" for Int.
 */
package app.util2

object NumberParser {
    @JvmStatic
    fun parseIntOrDefault(input: String?, defaultValue: Int = 0): Int {
        return input?.let { it.toIntOrNull() } ?: defaultValue
    }
    @JvmStatic
    fun parseLongOrDefault(input: String?, defaultValue: Long = 0L): Long {
        return input?.let { it.toLongOrNull() } ?: defaultValue
    }
}
