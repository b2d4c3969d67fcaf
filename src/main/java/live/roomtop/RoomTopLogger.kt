/*
 * Shared logger for the room-top code, tagged "feature:live:live-room-top".
 */
package live.roomtop

import app.log4.LogFacade
import app.log4.Logger

/**
 * RoomTopLogger - シングルトンオブジェクト
 */
object RoomTopLogger {
    val logger: Logger = LogFacade.forTag("feature:live:live-room-top")
}
