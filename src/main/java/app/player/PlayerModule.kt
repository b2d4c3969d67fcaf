package app.player

import app.log4.LogFacade
import app.log4.Logger

/** The video player module's logger. */
object PlayerModule {
    private val logger: Logger = LogFacade.forTag("base:player")

    fun getLogger(): Logger = logger
}
