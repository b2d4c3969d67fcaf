package logging

import app.log4.Logger
import liveroom.roomLogger

/** The live-room logger ("feature:live:live-room"), as the chat utilities name it. */
object LiveRoomLogger {
    @JvmStatic
    fun getLogger(): Logger = roomLogger
}
