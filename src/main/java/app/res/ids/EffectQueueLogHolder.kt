package app.res.ids

import app.log4.Logger

/**
 * Returns the same logger instance held by EffectQueue.
 */
fun getLogger(): Logger = EffectQueue.logger

/** The same logger in the `EffectQueueLogHolder.logger` / `getLogger()` forms callers use. */
object EffectQueueLogHolder {
    val logger: Logger
        get() = EffectQueue.logger

    @JvmName("loggerOf")
    fun getLogger(): Logger = EffectQueue.logger
}
