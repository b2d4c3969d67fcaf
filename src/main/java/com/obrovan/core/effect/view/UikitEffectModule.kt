/*
 * Keeps the effect view library's settings and application context in one process-wide singleton.
 * A caller sets things up with configure or initialize. After that, other code reads config and
 * context directly. The context is held only weakly and comes from applicationContext.
 */
package com.obrovan.core.effect.view

import android.content.Context
import app.effect.cache.EffectCacheProvider
import player.config.LoadControlConfig
import app.log4.LogFacade
import java.lang.ref.WeakReference

object UikitEffectModule {

    private val TAG = javaClass.simpleName
    val logger = LogFacade.forTag("core:uikit:effect-view")

    data class Config(
        var debug: Boolean = true,
        var onLineResPlayEnable: Boolean = true,
        var currentMemberId: String? = null,
        var traceEnable: Boolean = false,
        var provider: EffectCacheProvider? = null,
        var loadControlConfig: LoadControlConfig = LoadControlConfig(),
        var useExoPlayerEffect: Boolean = true,
        var playerType: PlayerType = PlayerType.MediaPlayer,
        var effectTimeOut: Long = 20 * 1000L,
        var mediaReleaseInThread: Boolean = true,
        var decodeTraceEnable: Boolean = false
    ) {

    }

    enum class PlayerType {
        ExoPlayer, MediaPlayer
    }

    private var contextRef: WeakReference<Context>? = null

    var config: Config = Config()

    /**
     * Runs init on the current Config object itself. Its changes therefore stay in effect even
     * when context is null and initialize ignores the call.
     */
    fun configure(context: Context?, init: Config.() -> Unit) {
        val config: Config = config
        config.init()
        initialize(context, config)
    }

    @JvmStatic
    fun initialize(context: Context?, config: Config?) {
        logger.info(TAG, "initialize :: context = $context, config = $config")
        // With a null context, neither contextRef nor config changes, so any config passed along
        // is dropped.
        if (context != null) {
            contextRef = WeakReference<Context>(context.applicationContext)
            config?.let {
                this.config = it
            }
        }
    }

    /**
     * Throws until initialize has run with a non-null context. It throws again if the weakly held
     * context has been collected.
     */
    val context: Context
        get() = contextRef?.get() ?: throw IllegalStateException("CommonModule not initialized yet!")

}
