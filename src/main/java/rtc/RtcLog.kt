package rtc

import app.log4.LogFacade
import app.log4.Logger

/**
 * One logger shared by every caller, so all its entries carry the same tag.
 */
object RtcLog {
    val logger: Logger = LogFacade.forTag("core:rtc")
}
