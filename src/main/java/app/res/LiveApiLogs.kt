package app.res

import app.log4.LogFacade
import app.log4.Logger

/**
 * Shared logger for the live API, tagged "feature:live:live-api".
 */
val logger: Logger = LogFacade.forTag("feature:live:live-api")
