/*
 * Holds the tagged logger shared by the presenter task feature's code.
 */
package app.res.tertiary

import app.log4.LogFacade
import app.log4.Logger

internal val logger: Logger = LogFacade.forTag("feature:live:live-presenter-task")
