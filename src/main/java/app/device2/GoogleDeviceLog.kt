/*
 * Shared logger for this package, used by AdvertisingIdUtil.
 */
@file:JvmName("GoogleDeviceLog")

package app.device2

import app.log4.LogFacade

val logger = LogFacade.getLogger("base:utils:google-device")
