package app.live.stage

import app.log4.LogFacade
import app.log4.Logger

/**
 * All entries from this logger carry the live-room-stage tag.
 */
val logger: Logger = LogFacade.forTag("feature:live:live-room-stage")

/**
 * The stage module's logger, as callers name it.
 */
object LiveRoomStageModule {
    @get:JvmName("logger")
    val logger: Logger get() = app.live.stage.logger

    /** The same logger, as the flirt gift dialog calls it. */
    fun getLogger(): Logger = app.live.stage.logger
}
