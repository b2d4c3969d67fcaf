/*
 * Renders a millisecond epoch time, given as a string, as a localized relative label. Times under
 * 5 minutes old read as just now, then minutes, hours or days ago up to 3 days, and a calendar
 * date after that. Texts come from I18nResources with the app context.
 */
package app.message.cache

import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.util2.DateFormatter
import core.ErrorStringIds
import java.util.Calendar
import java.util.Date

object TimeFormatter {

    fun formatRelativeTime(time: String?): String {
        // Null, unparsable or zero input yields an empty string.
        val t = time?.toLongOrNull() ?: 0L

        if (t == 0L) return ""
        // A future time gives a negative difference and lands in the first branch.
        val diff = System.currentTimeMillis() - t
        return when {
            diff < 5 * 60 * 1000 -> {
                I18nResources.getString(ActivityUtils.getAppContext(), ErrorStringIds.justNow)
            }
            diff < 60 * 60 * 1000 -> {
                formatMinutes(diff)
            }
            diff < 24 * 60 * 60 * 1000 -> {
                formatHours(diff)
            }
            // Counts truncate, e.g. a 50-hour gap shows 2 days.
            diff < 3 * 24 * 60 * 60 * 1000 -> {
                formatDays(diff)
            }
            else -> {
                formatDate(t)
            }
        }
    }

    fun formatDays(millis: Long): String = I18nResources.getFormattedString(ActivityUtils.getAppContext(), ErrorStringIds.daysAgo, (millis / (24 * 60 * 60 * 1000)).toInt().toString())

    fun formatHours(millis: Long): String = I18nResources.getFormattedString(ActivityUtils.getAppContext(), ErrorStringIds.hoursAgo, (millis / (60 * 60 * 1000)).toInt().toString())

    fun formatMinutes(millis: Long): String = I18nResources.getFormattedString(ActivityUtils.getAppContext(), ErrorStringIds.minutesAgo, (millis / (60 * 1000)).toInt().toString())

    fun formatDate(millis: Long): String {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR).toString()
        val date = Date(millis)
        // Dates in the current year drop the year and show MM/dd; other years show year/month/day
        // without zero padding.
        return if (DateFormatter.format(date, "yyyy") == currentYear) {
            DateFormatter.format(date, "MM/dd")
        } else {
            DateFormatter.format(date, "yyyy/M/d")
        }
    }
}
