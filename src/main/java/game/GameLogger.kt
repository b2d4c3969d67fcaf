/*
 * Shares one logger tagged for the common game core.
 */
package game

import app.log4.LogFacade
import app.log4.Logger

object GameLogger {
    val LOGGER = LogFacade.forTag("core:game:common")

    /**
     * Returns the logger
     */
    fun getLogger(): Logger {
        return LOGGER
    }
}
