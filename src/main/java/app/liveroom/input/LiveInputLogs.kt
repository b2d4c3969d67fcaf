/*
 * Holds the shared logger for the live room input feature.
 */
package app.liveroom.input

import app.log4.LogFacade

object LiveInputLogs {
    val logger = LogFacade.forTag("feature:live:live-room-input")
}
