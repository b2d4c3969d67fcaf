package sharelog

import app.log4.LogFacade

/** The log tag of sharing a moment. */
object ShareLog {
    @JvmField
    val logger = LogFacade.forTag("moment-share")
}
