package logging

import app.log4.Logger
import app.live.stage.logger as stageLogger

/**
 * Prefix of the scoped view-model lookup logs.
 */
fun logPrefix(): String = "FragmentScopeExt"

object LogPrefix {
    fun current(): String = logPrefix()
}

/**
 * The logger of the live-room stage.
 */
fun appLogger(): Logger = stageLogger

/**
 * Debug lines of the live-room stage.
 */
object LogUtil {
    fun d(tag: String, message: String?) = stageLogger.d(tag, message)
}
