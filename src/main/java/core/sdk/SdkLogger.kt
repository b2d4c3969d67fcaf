package core.sdk

import app.log4.LogFacade

/**
 * One shared logger for this package, tagged "base:analysis".
 */
internal object  SdkLogger {

    fun getLogger() = LOGGER

    private val LOGGER = LogFacade.forTag("base:analysis")

}
