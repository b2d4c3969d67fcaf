/*
 * Formats times as display text and as ranking period keys. formatDuration takes a count of
 * seconds. The date and week helpers take epoch milliseconds and always use the fixed GMT-06:00
 * offset, so their output does not depend on the device time zone. formatRankTime chooses either a
 * daily yyyyMMdd key or a yyyyww week key.
 */
package app.time

import app.log.PostRankConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeFormatter {
    val TAG = TimeFormatter::class.java.simpleName

    /**
     * For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, formatted as "01:02:05s".
     * Hours are not wrapped at 24 and can print more than two digits.
     */
    fun formatDuration(duration: Long): String {
        val hour = duration / 3600

        // Using the modulus operator
        val minute = duration / 60 % 60
        val second = duration % 60

        return String.format("%02d:%02d:%02ds", hour, minute, second)
    }

    fun formatDate(time: Long): String {

        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("GMT-06:00")
        return sdf.format(Date(time))
    }

    /**
     * timestamp is in epoch milliseconds.
     */
    fun formatRankTime(timestamp: Long, isPrevious: Boolean, rankDataType: Int): String {
        PostRankConfig.logger.d(TAG, "getRankTime :: timestamp = $timestamp isPrevious = $isPrevious rankDataType = $rankDataType")
        // Type 0 is keyed by day, any other type by week; the previous period is one day or one week earlier
        return if (rankDataType == 0) {
            formatDate(if (isPrevious) timestamp - 86400000L else timestamp)
        } else {
            formatWeek(if (isPrevious) timestamp - 604800000L else timestamp)
        }
    }

    /**
     * Returns the year followed by the two-digit week of the year, counted with weeks that start
     * on Monday.
     */
    fun formatWeek(week: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("GMT-06:00")
        calendar.timeInMillis = week
        calendar.firstDayOfWeek = Calendar.MONDAY
        val weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR)
        // A late-December day that the calendar already places in week 1 belongs to the next
        // year's first week, so for year Y it formats as (Y+1)01.
        val year = if (weekOfYear == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) calendar.get(Calendar.YEAR) + 1 else calendar.get(Calendar.YEAR)
        return String.format("%d%02d", year, weekOfYear)
    }
}
