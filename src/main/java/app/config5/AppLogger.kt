/*
 * Supplies one shared Logger, created once under a fixed tag.
 */
package app.config5

import app.log4.LogFacade
import app.log4.Logger

object AppLogger {

    private val logger: Logger = LogFacade.forTag("data:live:live")

    fun getLogger(): Logger {
        return logger
    }
}
