/*
 * Process-wide crash state: app id, channel, logger, extra key-value info, extra JSON and the
 * active CrashConfig, all held in one object and all reassignable except the extraInfo map
 * reference.
 */
package app.crash

import app.log4.LogFacade
import app.log4.Logger
import org.json.JSONObject
import java.util.HashMap

/**
 * CrashManager - シングルトンオブジェクト
 */
object CrashManager {

    private val logTag = CrashManager::class.java.simpleName

    @JvmStatic
    var appId: String? = null

    @JvmStatic
    var channel: String? = null

    var logger: Logger = LogFacade.forTag("base:apm:crash")

    @JvmStatic
    val extraInfo: HashMap<String, String> = HashMap()

    var extraJson: JSONObject = JSONObject()

    var config: CrashConfig = CrashConfig()

    init {
        // Runs on first access to the object; if the native library cannot be loaded,
        // System.loadLibrary throws UnsatisfiedLinkError and object initialization fails.
        System.loadLibrary("mi_crash_test")
    }
}
