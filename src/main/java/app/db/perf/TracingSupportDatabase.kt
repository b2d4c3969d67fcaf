/*
 * Wraps the database handed out by TracingOpenHelper and times part of its work. execSQL is timed,
 * logged and reported. compileStatement is timed and logged only, then returns a TracingStatement
 * so that later executions get reported. query with a single SupportSQLiteQuery returns a
 * TracingCursor that reports once it is closed. The other query overloads, the transaction calls
 * and every member left to delegation run untraced.
 */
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
) : SupportSQLiteDatabase by delegate {
    override fun query(query: String): Cursor {
        return delegate.query(query)
    }

    /**
     * Transaction calls are forwarded unchanged; statements inside a transaction are timed one by
     * one, and the cost of committing in endTransaction is not measured.
     */
    override fun beginTransaction() {
        delegate.beginTransaction()
    }

    override fun query(
        query: SupportSQLiteQuery,
        cancellationSignal: CancellationSignal?
    ): Cursor {
        return delegate.query(query, cancellationSignal)
    }

    override fun beginTransactionNonExclusive() {
        delegate.beginTransactionNonExclusive()
    }

    override fun endTransaction() {
        delegate.endTransaction()
    }

    override fun inTransaction(): Boolean {
        return delegate.inTransaction()
    }

    override fun yieldIfContendedSafely(): Boolean {
        return delegate.yieldIfContendedSafely()
    }

    override fun close() {
        delegate.close()
    }

    override val path: String?
        get() = delegate.path

    override fun setTransactionSuccessful() {
        delegate.setTransactionSuccessful()
    }

    override val isOpen: Boolean
        get() = delegate.isOpen

    override val attachedDbs: List<android.util.Pair<String, String>>?
        get() = delegate.attachedDbs

    override fun compileStatement(sql: String): SupportSQLiteStatement {
        val compileStartTime = SystemClock.elapsedRealtime()
        val statement = delegate.compileStatement(sql)
        // compileTime covers only preparing the statement, not binding or execution.
        val compileTime = SystemClock.elapsedRealtime() - compileStartTime

        MessageSession.logger.debug(
            PerfTags.TAG,
            "compileStatement :: costTime = $compileTime ms  sql = $sql"
        )
        return TracingStatement(statement, sql)
    }

    override fun execSQL(sql: String) {
        val execStartTime = SystemClock.elapsedRealtime()
        // Timing and reporting happen only when execSQL returns normally; a failing statement
        // throws before any log line.
        delegate.execSQL(sql)
        val execTime = SystemClock.elapsedRealtime() - execStartTime
        // For example, "CREATE TABLE IF NOT EXISTS t" gives type "create".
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
            this["sql"] = sql
            this["type"] = type
        }
    }

    override fun query(query: SupportSQLiteQuery): Cursor {
        val queryStartTime = SystemClock.elapsedRealtime()
        val cursor = delegate.query(query)
        // queryStartTime is handed to the cursor, so its reported total starts before the delegate
        // runs the query rather than when the cursor is created.
        return TracingCursor(cursor, query.sql, queryStartTime)
    }
}
