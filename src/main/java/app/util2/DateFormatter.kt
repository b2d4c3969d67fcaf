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

    /** A duration in milliseconds as "HH:mm:ss" (3_723_000 gives "01:02:03"). */
    @JvmStatic
    fun formatHourMinuteSecond(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /** A duration in milliseconds as "mm:ss" (83_000 gives "01:23"). */
    @JvmStatic
    fun formatMinuteSecond(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
