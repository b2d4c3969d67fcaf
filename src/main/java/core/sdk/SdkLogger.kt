package core.sdk

import app.log4.LogFacade
import app.log4.Logger

/**
 * One shared logger for this package, tagged "base:analysis".
 */
/** The same logger in the call form `LOGGER` (core.sdk.LOGGER). */
internal val LOGGER: Logger
    get() = SdkLogger.logger

internal object  SdkLogger {

    val logger: Logger = LogFacade.forTag("base:analysis")

    @JvmName("loggerOf")
    fun getLogger() = logger

}
