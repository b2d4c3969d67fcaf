/*
 * Turns a Unix timestamp in seconds into a relative label (just now, or minutes, hours or days
 * ago) for recent times, and into a UTC calendar date for older ones; a non-positive timestamp
 * gives an empty string.
 */
package app.timeutil

import app.core2.ActivityUtils
import app.i18n.I18nResources
import core.ErrorStringIds as TimeStringIds
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object TimeFormatter {
    @JvmStatic
    fun formatRelativeTime(timestamp: Long): String {
        // Current time in seconds, to match timestamp; a future timestamp gives a negative delta
        // and so reads as just now.
        val currentTime = Date().time / 1000
        return if (timestamp > 0) {
            val delta = currentTime - timestamp
            when {
                delta < 300 -> {
                    // 用户发布时间隔当前时间是 5分钟内
                    I18nResources.getString(ActivityUtils.getAppContext(), TimeStringIds.justNow)
                }

                // Both bounds are inclusive: delta 300 shows 5 minutes, and delta 3600 shows 60
                // minutes rather than 1 hour.
                delta in 300..3600 -> {
                    // 用户发布时间隔当前时间5-60分钟内，显示分钟数
                    I18nResources.getFormattedString(
                        ActivityUtils.getAppContext(), TimeStringIds.minutesAgo, (delta / 60).toString()
                    )
                }

                delta > 3600 && delta <= 86400 -> {
                    // 用户发布时间隔当前时间大于60分钟且不超过一天，显示小时数
                    I18nResources.getFormattedString(
                        ActivityUtils.getAppContext(), TimeStringIds.hoursAgo, (delta / 60 / 60).toString()
                    )
                }

                // Integer division truncates: delta 259200 shows 3 days, while 86401 shows 1 day.
                delta > 86400 && delta <= 86400 * 3 -> {
                    // 用户发布时间隔当前时间大于一天且不超过三天，显示天数
                    I18nResources.getFormattedString(
                        ActivityUtils.getAppContext(), TimeStringIds.daysAgo, (delta / 60 / 60 / 24).toString()
                    )
                }

                // Beyond three days and up to 365 days, for example delta 259201, the label is
                // month/day in UTC without the year.
                delta > 86400 * 3 && delta <= 86400 * 365 -> {
                    val formatter = SimpleDateFormat("MM/dd")
                    formatter.timeZone = TimeZone.getTimeZone("UTC")
                    formatter.format(Date(timestamp * 1000))
                }

                else -> {
                    val formatter = SimpleDateFormat("yyyy/MM/dd")
                    formatter.timeZone = TimeZone.getTimeZone("UTC")
                    formatter.format(Date(timestamp * 1000))
                }
            }!!
        } else {
            ""
        }
    }
}
