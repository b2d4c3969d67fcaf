package app.media3

import app.log4.LogFacade
import app.log4.Logger

/**
 * Shared logger for this package, tagged base:media:processor-common.
 */
val logger = LogFacade.forTag("base:media:processor-common")

/** The same logger in the `MediaProcessorLog.logger` / `getLogger()` forms other packages use. */
object MediaProcessorLog {
    val logger: Logger
        get() = app.media3.logger

    val mediaLogger: Logger
        get() = app.media3.logger

    @JvmName("loggerOf")
    fun getLogger(): Logger = app.media3.logger
}
