/*
 * Package-level logger with a fixed player tag, shared by this package's code.
 */
package processor

import app.log4.LogFacade
import app.log4.Logger

val logger: Logger = LogFacade.forTag("base:player")
