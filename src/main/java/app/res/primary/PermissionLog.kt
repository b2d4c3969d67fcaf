/*
 * Shared logger for the permission code, tagged "core:permission" and used by
 * PermissionModule.initialize.
 */
package app.res.primary

import app.log4.LogFacade
import app.log4.Logger

val LOG: Logger = LogFacade.forTag("core:permission")
