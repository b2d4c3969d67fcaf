/*
 * Holds a process-wide logger and a replaceable Config. initialize swaps in a new config only when
 * both context and config are non-null.
 */
package app.res.ids

import android.content.Context
import app.log4.LogFacade

object EffectQueue {
    private val TAG = EffectQueue::class.java.simpleName
    val logger = LogFacade.forTag("core:uikit:effect-queue")

    var config: Config = Config()
        private set

    @JvmStatic
    fun initialize(context: Context?, config: Config?) {
        logger.info(TAG, "initialize :: context = $context, config = $config")
        // A null context or config leaves the current config in place, though the call has already
        // been logged.
        if (context == null || config == null) {
            return
        }
        EffectQueue.config = config
    }

    fun configure(context: Context?, init: Config.() -> Unit) {
        // also runs init on the existing Config instance, so its fields change even when a null
        // context makes initialize return early.
        val config = config.also(init)
        EffectQueue.initialize(context, config)
    }


    /**
     * params:
     *
     * [debug] 控制有关动画的日志是否展示
     *
     * [retryCount] 控制早现错误之后，重试次数
     *
     * [slideDefaultDuration] 默认轻量动画渐入渐出的时间
     */
    data class Config(
        var debug: Boolean = true,
        var retryCount: Int = 1,
        var slideDefaultDuration: Long = 3 * 1000
    )
}
