package util

import java.util.Calendar
import java.util.TimeZone

/**
 * Turns a birthday picked as year, month (1 to 12) and day into epoch milliseconds at midnight UTC, the form the
 * server keeps birthdays in (as seconds).
 */
object BirthdayDateUtils {

    @JvmStatic
    fun toTimeMillis(year: String, month: String, day: String): Long =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(year.toInt(), month.toInt() - 1, day.toInt())
        }.timeInMillis
}
