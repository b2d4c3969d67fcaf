/*
 * Wraps a compiled statement so that executeInsert and executeUpdateDelete are timed, logged under
 * PerfTags.TAG and reported as database_sql_cost events carrying the SQL text and its first word
 * as type. Bind calls go straight to the delegate, so the measured time covers execution only. Any
 * other member, such as execute or simpleQueryForLong, passes through delegation untimed.
 */
package app.db.perf

import androidx.sqlite.db.SupportSQLiteStatement
import android.os.SystemClock
import app.message2.MessageSession
import ze.Analytics

/**
 * SupportSQLiteStatement implementation with logging to measure cost
 */
internal class TracingStatement(
    private val delegate: SupportSQLiteStatement,
    private val sql: String
) : SupportSQLiteStatement by delegate {

    override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }
    override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    override fun close() {
        delegate.close()
    }

    override fun executeInsert(): Long {
        val insertStartTime = SystemClock.elapsedRealtime()
        // If the delegate throws, the exception propagates before anything is logged, so a failed
        // insert leaves no timing record.
        val result = delegate.executeInsert()
        val insertTime = SystemClock.elapsedRealtime() - insertStartTime
        // For "INSERT OR REPLACE INTO msg ..." the type is "insert".
        val type = sql.split(" ")[0].lowercase()

        MessageSession.logger.debug(
            PerfTags.TAG,
            "executeInsert :: costTime = $insertTime ms type = $type sql = $sql"
        )
        Analytics.instance.trackEvent(
            "message",
            "database_sql_cost",
            insertTime.toString(),
        ) {
            this["sql"] = sql
            this["type"] = type
        }
        return result

    }

    override fun executeUpdateDelete(): Int {
        val updateStartTime = SystemClock.elapsedRealtime()
        // A statement can be rebound and executed many times, and each execution sends its own
        // event with the same sql string.
        val result = delegate.executeUpdateDelete()
        val updateTime = SystemClock.elapsedRealtime() - updateStartTime
        val type = sql.split(" ")[0].lowercase()

        MessageSession.logger.debug(
            PerfTags.TAG,
            "executeUpdateDelete :: costTime = $updateTime ms type = $type sql = $sql"
        )
        Analytics.instance.trackEvent(
            "message",
            "database_sql_cost",
            updateTime.toString(),
        ) {
            this["sql"] = sql
            this["type"] = type
        }
        return result
    }

    override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }


}
