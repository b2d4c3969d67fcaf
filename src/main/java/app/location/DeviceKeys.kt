/*
 * Declares a top-level logger tagged "data:device" for the location package.
 */
package app.location

import app.log4.LogFacade

val deviceKey = LogFacade.forTag("data:device")
