/*
 * Converts between epoch milliseconds and java.util.Date in both directions.
 */
package app.event

import java.util.Date

class DateConverter {
    fun toDate(valueMillis: Long): Date = Date(valueMillis)

    fun toMillis(date: Date): Long = date.time
}
