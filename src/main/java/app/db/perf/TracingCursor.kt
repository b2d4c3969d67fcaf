/*
 * Wraps a query's cursor and reports it when the cursor is closed: the time since the query
 * started, the time spent inside moveToNext and the number of rows reached are logged and sent to
 * analytics.
 */
package app.db.perf

import android.database.Cursor
import android.database.CursorWrapper
import android.os.SystemClock
import app.message2.MessageSession
import ze.Analytics

/**
 * Cursor that traces query performance
 */
class TracingCursor (
    delegate: Cursor,
    private val querySql: String,
    private val startTime: Long
) : CursorWrapper(delegate) {

    private var rowCount = 0
    private var moveTimeMs = 0L

    override fun close() {
        val totalQueryTime = SystemClock.elapsedRealtime() - startTime
        // The type is the lowercased first space-separated word: "SELECT * FROM msg" gives
        // "select", while SQL that starts with a space gives an empty type.
        val type = querySql.split(" ")[0].lowercase()

        MessageSession.logger.debug(
            PerfTags.TAG,
            "query :: totalQueryTime = $totalQueryTime ms, " +
                "type = $type " +
                "Cursor Traversal: $moveTimeMs ms, " +
                "Rows: $rowCount, " +
                "sql = $querySql"
        )
        Analytics.instance.trackEvent(
            "message",
            "database_sql_cost",
            totalQueryTime.toString(),
            {
                this["sql"] = querySql
                this["rows"] = rowCount.toString()
                this["type"] = type

            }
        )
        // Reporting runs before the delegate closes, so totalQueryTime includes however long the
        // caller kept the cursor open.
        super.close()
    }

    override fun moveToNext(): Boolean {
        val moveStartTime = SystemClock.elapsedRealtime()
        val result = super.moveToNext()
        val moveTime = SystemClock.elapsedRealtime() - moveStartTime
        moveTimeMs += moveTime

        // rowCount counts only successful moveToNext calls; moveToFirst or moveToPosition add
        // nothing to it or to moveTimeMs.
        if (result) {
            rowCount++
        }
        return result
    }
}
