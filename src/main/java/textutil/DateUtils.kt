/*
 * Formats and parses dates with a pattern the caller supplies, always in UTC. When something
 * fails, the stack trace is printed and the result is an empty string or 0 rather than an
 * exception.
 */
package textutil

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import text.isNullOrEmpty

object DateUtils {
    @JvmStatic
    fun formatUtc(date: Date?, pattern: String?): String {
        if (date != null) {
            try {
                // A null or malformed pattern throws here, and the catch below turns that into an
                // empty string.
                val format: DateFormat = SimpleDateFormat(pattern)
                format.timeZone = TimeZone.getTimeZone("UTC")
                return format.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    @JvmStatic
    fun parseUtcMillis(date: String?, pattern: String?): Long {
        try {
            if (!isNullOrEmpty(date)) {
                val format: DateFormat = SimpleDateFormat(pattern)
                format.timeZone = TimeZone.getTimeZone("UTC")
                // The epoch itself parses to 0, the same as a failure. For example, "1970-01-01"
                // with "yyyy-MM-dd" returns 0.
                return format.parse(date)?.time ?: 0L
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return 0
    }
}
