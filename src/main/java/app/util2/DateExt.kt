package app.util2

import java.util.Calendar
import java.util.Date

/** True when this date falls on today's calendar day, in the device's time zone. */
fun Date.isSameDay(): Boolean {
    val day = Calendar.getInstance().apply { time = this@isSameDay }
    val today = Calendar.getInstance()
    return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
}
