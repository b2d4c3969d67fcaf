package app.db.perf

import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * TracingOpenHelperFactory
 * Used to create TracingOpenHelper to replace the original OpenHelper
 */
internal class TracingOpenHelperFactory(
    private val delegate: SupportSQLiteOpenHelper.Factory
) : SupportSQLiteOpenHelper.Factory {

    /**
     * The configuration reaches the delegate unchanged. Only the resulting helper is wrapped.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val originalHelper = delegate.create(configuration)
        return TracingOpenHelper(originalHelper)
    }

}
