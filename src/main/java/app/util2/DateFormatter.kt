package app.util2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats dates as text in the default locale. */
object DateFormatter {

    @JvmStatic
    fun format(date: Date, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    /** Today's date as "yyyy-MM-dd". */
    @JvmStatic
    fun currentDate(): String = format(Date(), "yyyy-MM-dd")
}
