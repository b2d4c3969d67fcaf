package app.family

import app.log4.Logger
import app.log4.LogFacade

/**
 * One logger shared by the whole package under one tag.
 */
val logger: Logger = LogFacade.forTag("feature:message:family")
