package liveh5

import app.log4.LogFacade
import app.log4.Logger

/** The logger of the live room's H5 container. */
object LiveLogger {
    private val logger: Logger = LogFacade.forTag("feature:live:h5")

    fun get(): Logger = logger
}
