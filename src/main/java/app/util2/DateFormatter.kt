package app.util2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date formatting by pattern. */
object DateFormatter {

    /** Formats [date] with a SimpleDateFormat [pattern] in the default locale and time zone. */
    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
