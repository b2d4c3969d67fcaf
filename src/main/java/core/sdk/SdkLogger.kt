package core.sdk

import app.log4.LogFacade
import app.log4.Logger

/**
 * One shared logger for this package, tagged "base:analysis".
 */
internal object  SdkLogger {

    val logger: Logger = LogFacade.forTag("base:analysis")

    @JvmName("loggerOf")
    fun getLogger() = logger

}
