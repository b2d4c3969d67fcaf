/*
 * Exposes one shared logger tagged for the camera media module.
 */
package media.camera

import app.log4.LogFacade
import app.log4.Logger

object CameraLogger {
    private val LOGGER = LogFacade.forTag("base:media:camera")

    public fun getLogger(): Logger = LOGGER
}
