/*
 * Forwards every open-helper call to the wrapped helper, except that writableDatabase is wrapped
 * in TracingSupportDatabase so SQL run on it is timed.
 */
package app.db.perf

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * SupportSQLiteOpenHelper implementation with logging to measure cost
 */
internal class TracingOpenHelper(
    private val delegate: SupportSQLiteOpenHelper
) : SupportSQLiteOpenHelper by delegate {

    override fun close() {
        delegate.close()
    }

    override val databaseName: String?
        get() = delegate.databaseName

    /**
     * A new wrapper is created on every read. readableDatabase is not overridden, so it comes back
     * unwrapped through delegation.
     */
    override val writableDatabase: SupportSQLiteDatabase
        get() = TracingSupportDatabase(delegate.writableDatabase)

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        delegate.setWriteAheadLoggingEnabled(enabled)
    }
}
