/*
 * Holds a logger tagged for the live room share feature.
 */
package app.room.di

import app.log4.LogFacade
import app.log4.Logger

object LiveRoomShareFlag {
    val liveRoomShareFlag: Logger = LogFacade.forTag("feature:live-room-share")
}
