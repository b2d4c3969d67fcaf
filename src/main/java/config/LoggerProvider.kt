package config

import app.log4.LogFacade
import app.log4.Logger

/** The logger of the video player and preloader. */
object LoggerProvider {
    val logger: Logger = LogFacade.forTag("base:player")
}
