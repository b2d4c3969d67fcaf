/*
 * Returns whatever logger CrashManager holds at the moment of each call, so a reassigned logger is
 * picked up.
 */
package app.crash

import app.log4.Logger

/**
 * CrashLoggerHolder - シングルトンオブジェクト
 */
object CrashLoggerHolder {
    fun getLogger(): Logger = CrashManager.logger
}
