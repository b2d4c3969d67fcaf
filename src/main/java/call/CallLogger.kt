/*
 * One shared logger with a fixed tag, used by the call code.
 */
package call

import app.log4.LogFacade
import app.log4.Logger

object CallLogger {
    val logger: Logger = LogFacade.forTag("feature:live:live-1v1-room")
}
