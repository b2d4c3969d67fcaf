package push

import app.log4.LogFacade
import app.log4.Logger

/** The push module's logger. */
object PushModule {
    val logger: Logger = LogFacade.forTag("base:push")

    /** Starts the push module when sign-in starts its sub-modules. */
    fun initialize() {
        logger.i("PushModule", "initialize ::")
    }
}
