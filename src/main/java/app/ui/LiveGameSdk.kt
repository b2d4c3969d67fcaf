/*
 * Holds process-wide state for the live game feature. initialize keeps a weak context, builds the
 * game service, asks it to refresh game info, then applies the caller's config block and marks the
 * SDK initialized.
 */
package app.ui

import android.content.Context
import app.live.game.LiveGameService
import app.live.game.LiveGameServiceImpl
import app.live.repo.LiveGameRepoImpl
import app.log3.KoinModule
import di2.appModule
import java.lang.ref.WeakReference

object LiveGameSdk {
    private val TAG = javaClass.simpleName
    val modules: List<KoinModule>
        get() = listOf(appModule)
    /**
     * Unset until initialize runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var service: LiveGameService
        private set

    var initialized = false

    /////////////////////////////////////////////////////////
    //配置
    /////////////////////////////////////////////////////////
    data class Config(
        val debug: Boolean = false,
    )

    private val config: Config = Config()

    ////////////////////////////////////////////
    // 初始化
    ////////////////////////////////////////////
    private var contextRef = WeakReference<Context>(null)

    fun initialize(context: Context, init: Config.() -> Unit = {}) {
        LOGGER.verbose(TAG, "initialize ::")
        // A weak reference keeps this singleton from holding the context alive.
        this.contextRef = WeakReference(context)

        service = LiveGameServiceImpl(LiveGameRepoImpl())
        service.updateLiveGamesInfo()
        // The config block runs after the service has already been created and asked for an
        // update.
        init(config)
        initialized = true
    }

    /**
     * True while the user sits on a video or audio seat of the game room (LiveRoomGameFragment).
     */
    var muted = false
        private set

    fun setMute(mute: Boolean) {
        muted = mute
    }
}
