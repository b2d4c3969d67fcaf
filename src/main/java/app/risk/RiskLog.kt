/*
 * Logging helpers that pass messages to android.util.Log with a "[risky]" prefix, and each one
 * logs only while RiskManager.config.debug is true.
 */
package app.risk

import android.util.Log

object RiskLog {
    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        // The default Config has debug false, so nothing is logged until RiskManager is configured
        // with debug turned on.
        if (RiskManager.config.debug)
            Log.i(tag, "[risky] $msg")
    }

    @JvmStatic
    fun logError(tag: String, msg: String, e: Throwable? = null) {
        if (RiskManager.config.debug)
            Log.e(tag, "[risky] $msg", e)
    }

    @JvmStatic
    fun log(tag: String, msg: String) = logInfo(tag, msg)

    @JvmStatic
    fun logException(tag: String, msg: String, e: Throwable) = logError(tag, msg, e)

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        if (RiskManager.config.debug)
            Log.d(tag, "[risky] $msg")
    }

    @JvmStatic
    fun logWarn(tag: String, msg: String) {
        if (RiskManager.config.debug)
            Log.w(tag, "[risky] $msg")
    }

    @JvmStatic
    fun logVerbose(tag: String, msg: String) {
        if (RiskManager.config.debug)
            Log.v(tag, "[risky] $msg")
    }
}
