package app.db.perf

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import android.database.Cursor
import android.os.CancellationSignal
import android.os.SystemClock
import app.message2.MessageSession
import ze.Analytics

/**
 * SupportSQLiteDatabase implementation with logging
 */
internal class TracingSupportDatabase(
    private val delegate: SupportSQLiteDatabase
) : SupportSQLiteDatabase {
    /**
     * Only compileStatement, execSQL and query(SupportSQLiteQuery) are timed. The other queries
     * and members pass straight through.
     */
    override fun query(query: String): Cursor {
        return delegate.query(query)
    }

    override fun J() {
        delegate.J()
    }

    override fun query(
        query: SupportSQLiteQuery,
        cancellationSignal: CancellationSignal?
    ): Cursor {
        return delegate.query(query, cancellationSignal)
    }

    override fun L() {
        delegate.L()
    }

    override fun O() {
        delegate.O()
    }

    override fun P0(): Boolean {
        return delegate.P0()
    }

    override fun S0(): Boolean {
        return delegate.S0()
    }

    override fun close() {
        delegate.close()
    }

    override fun getPath(): String {
        return delegate.path
    }

    override fun h() {
        delegate.h()
    }

    override fun isOpen(): Boolean {
        return delegate.isOpen
    }

    override fun getAttachedDbs(): MutableList<android.util.Pair<String?, String>>? {
        return delegate.attachedDbs
    }

    override fun compileStatement(sql: String): SupportSQLiteStatement {
        val compileStartTime = SystemClock.elapsedRealtime()
        val statement = delegate.compileStatement(sql)
        val compileTime = SystemClock.elapsedRealtime() - compileStartTime

        MessageSession.logger.debug(
            PerfTags.TAG,
            "compileStatement :: costTime = $compileTime ms  sql = $sql"
        )
        // The wrapper times later executions. Compile time itself is only logged, never sent to
        // Analytics.
        return TracingStatement(statement, sql)
    }

    override fun execSQL(sql: String) {
        val execStartTime = SystemClock.elapsedRealtime()
        delegate.execSQL(sql)
        // Measured only when execSQL returns. If it throws, the exception propagates with nothing
        // logged or tracked.
        val execTime = SystemClock.elapsedRealtime() - execStartTime
        // For example, "CREATE TABLE t" gives "create".
        val type = sql.split(" ")[0].lowercase()

        MessageSession.logger.debug(
            PerfTags.TAG,
            "execSQL :: costTime = $execTime ms type = $type sql = $sql"
        )
        Analytics.instance.trackEvent(
            "message",
            "database_sql_cost",
            execTime.toString(),
        ) {
            it["sql"] = sql
            it["type"] = type
        }
    }

    override fun query(query: SupportSQLiteQuery): Cursor {
        val queryStartTime = SystemClock.elapsedRealtime()
        val cursor = delegate.query(query)
        // The start time goes to the cursor, so its close reports time from before the query
        // through traversal.
        return TracingCursor(cursor, query.sql, queryStartTime)
    }
}
