package log

import app.log4.LogFacade

/**
 * The member area's logger, which its files fetch as `Logger.get()`, `Logger.getInstance()`, `Logger.getLogger()` or `Logger.logger()`.
 */
object Logger {

    private val logger = LogFacade.forTag("member")

    @JvmStatic
    fun get(): app.log4.Logger = logger

    @JvmStatic
    fun getInstance(): app.log4.Logger = logger

    @JvmStatic
    fun getLogger(): app.log4.Logger = logger

    @JvmStatic
    fun logger(): app.log4.Logger = logger
}
