package app.res

import app.log4.LogFacade
import app.log4.Logger

/**
 * Shared logger for the live API, tagged "feature:live:live-api".
 */
val logger: Logger = LogFacade.forTag("feature:live:live-api")

/** The same logger in the `LiveApiLogs.logger` / `getLogger()` forms callers use. */
object LiveApiLogs {
    val logger: Logger
        get() = app.res.logger

    @JvmName("loggerOf")
    fun getLogger(): Logger = app.res.logger
}
