/*
 * Parses strings to Boolean, Int and Long, and returns a default for null or empty input or for
 * text that does not parse.
 */
package app.util2

import android.text.TextUtils

internal object StringParser {

    @JvmStatic
    fun parseBoolean(input: String?, defaultValue: Boolean = false): Boolean {
        // Only "true", in any letter case, gives true. Any other non-empty text, such as "yes",
        // gives false rather than defaultValue.
        return if (!TextUtils.isEmpty(input)) {
            try {
                input!!.toBoolean()
            } catch (e: Exception) {
                e.printStackTrace()
                defaultValue
            }
        } else defaultValue
    }

    @JvmStatic
    fun parseInt(input: String?): Int = this.parseIntWithDefault(input, 0)

    @JvmStatic
    fun parseIntWithDefault(input: String?, defaultValue: Int): Int {
        return if (!TextUtils.isEmpty(input) && input != null) {
            try {
                // toInt throws on text such as " 12", "-" or a value past the Int range, and the
                // default is returned in that case.
                input.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                defaultValue
            } catch (e: Exception) {
                e.printStackTrace()
                defaultValue
            }
        } else defaultValue
    }

    @JvmStatic
    fun parseLongWithDefault(input: String, defaultValue: Long = 0L): Long {
        return if (!TextUtils.isEmpty(input)) {
            try {
                // toLongOrNull yields null for bad text, so in that case the default comes from
                // the elvis operator.
                input.toLongOrNull() ?: defaultValue
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                defaultValue
            } catch (e: Exception) {
                e.printStackTrace()
                defaultValue
            }
        } else defaultValue
    }

}
