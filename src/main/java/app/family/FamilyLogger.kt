package app.family

import app.log4.Logger
import app.log4.LogFacade

/**
 * One logger shared by the whole package under one tag.
 */
val logger: Logger = LogFacade.forTag("feature:message:family")

/** The same logger, for callers that read it as FamilyLogger, FamilyLogger.logger, FamilyLogger.get() or FamilyLogger.getLogger(). */
object FamilyLogger : Logger by app.family.logger {
    val logger: Logger get() = app.family.logger

    fun get(): Logger = this

    @JvmName("familyLogger")
    fun getLogger(): Logger = logger
}
