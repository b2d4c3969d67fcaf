package app.family

import app.log4.Logger
import app.log4.LogFacade

/**
 * One logger shared by the whole package under one tag.
 */
val logger: Logger = LogFacade.forTag("feature:message:family")

/** The same logger, for callers that read it as FamilyLogger.logger. */
object FamilyLogger {
    val logger: Logger get() = app.family.logger
}
