@file:JvmName("MediaProcessorLog")

package app.media3

import app.log4.LogFacade

/**
 * Shared logger for this package, tagged base:media:processor-common.
 */
val logger = LogFacade.forTag("base:media:processor-common")
