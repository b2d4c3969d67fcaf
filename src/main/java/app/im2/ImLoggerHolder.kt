/*
 * Shares one logger created with the "core:im:nim" tag for IM logging.
 */
package app.im2

import app.log4.LogFacade

object ImLoggerHolder {
    val logger = LogFacade.forTag("core:im:nim")
}
