/*
 * Holds the shared logger tagged core:im for the IM package.
 */
package im

import app.log4.LogFacade
import app.log4.Logger

object ImLogger {
    @JvmStatic
    val logger: Logger = LogFacade.forTag("core:im")
}
