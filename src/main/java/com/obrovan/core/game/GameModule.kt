/*
 * Singleton entry point for the game feature: it builds GameViewFragment instances with their
 * settings packed into a Bundle, applies configuration and broadcasts game events. Listeners live
 * in the collection taken from GameEvents.listeners. addListener, removeListener and
 * clearListeners edit that collection, and each notify method walks it, handing one task per
 * listener to ThreadUtils.runDelayed. initialize runs the caller's lambda on defaultConfig and
 * then passes the same lambda to GameEvents.configure.
 */
package com.obrovan.core.game

import android.os.Bundle
import androidx.annotation.Keep
import com.obrovan.core.game.common.event.CloseGameEvent
import com.obrovan.core.game.common.event.InitFail
import com.obrovan.core.game.common.event.PlayerStatus
import com.obrovan.core.game.ui.GameViewFragment
import app.concurrent.ThreadUtils
import game.GameEvents
import app.game.GameBundle
import app.game.event.GameEventListener
import plugin.createGamePlugin
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

object GameModule {

    private val TAG = this::class.java.simpleName

    internal val defaultConfig = GameEvents.Config()
    /**
     * Set only after both configuration steps in initialize have run.
     */
    private val initialized = AtomicBoolean(false)
    val plugins = listOf(createGamePlugin())

    /**
     * 创建游戏Fragment
     */
    @JvmStatic
    fun createFragment(config: BundleConfig?): GameViewFragment {
        return GameViewFragment().apply {
            // A null config leaves arguments unset, so the fragment gets no bundle at all.
            config?.let {

                arguments = Bundle().apply {

                    putString("game_id", it.gameId)
                    putString("game_room_id", it.gameRoomId)
                    // The seat is written only when present, so the key is absent rather than
                    // null; OperateUiSeat is Serializable so that putSerializable accepts it.
                    if (it.operateUiSeat != null) {

                        putSerializable("game_operate_ui", it.operateUiSeat)
                    }
                    putBoolean("game_on_mic", it.isOnMic)
                    putBoolean("game_intercept_mic", it.interceptMicState)
                    putString("game_source", it.source)
                    putBoolean("is_game_owner", it.isGameOwner)
                    putBoolean("host_auto_in_GAME", it.autoInGame)
                }
            }
        }
    }

    /**
     * Initialize the game module
     */
    @JvmStatic
    fun initialize(init: (GameEvents.Config) -> Unit) {
        GameBundle.gameBundle.v(TAG, "initialize ::")
        // The lambda first mutates defaultConfig; GameEvents.configure then receives the lambda
        // itself, not the configured object.
        init(defaultConfig)
        GameEvents.configure(init)
        // 标记初始化完成
        initialized.set(true)
    }

    // 清空所有监听器
    fun clearListeners() {
        gameListeners.clear()
    }

    private val gameListeners = GameEvents.listeners
    fun notifyGameClosed(closeGameEvent: CloseGameEvent) {
        // With no listeners, the event is logged as an error and dropped; nothing is queued for
        // later listeners.
        if (gameListeners.isEmpty()) {
            GameBundle.gameBundle.e(TAG, "No game listeners registered")
            return
        }
        // Each listener gets its own runDelayed task instead of an inline call; the task captures
        // the listener, so removing that listener afterwards does not withdraw the task.
        gameListeners.forEach { listener ->
            ThreadUtils.runDelayed { listener.onCloseGame(closeGameEvent) }
        }
    }

    fun notifyInitFail(initFail: InitFail) {
        if (gameListeners.isEmpty()) {
            GameBundle.gameBundle.e(TAG, "No game listeners registered")
            return
        }
        gameListeners.forEach { listener ->
            ThreadUtils.runDelayed { listener.onInitFailed(initFail) }
        }
    }

    fun notifyMessage(msg: String?) {
        if (gameListeners.isEmpty()) {
            GameBundle.gameBundle.e(TAG, "No game listeners registered")
            return
        }
        gameListeners.forEach { listener ->
            ThreadUtils.runDelayed { listener.onToast(msg) }
        }
    }

    // 添加监听器
    fun addListener(listener: GameEventListener) {
        // The contains check stops a listener from being added twice, as judged by its equals, so
        // it receives each event once.
        if (!gameListeners.contains(listener)) {
            gameListeners.add(listener)
        }
    }

    fun removeListener(listener: GameEventListener) {
        gameListeners.remove(listener)
    }

    fun notifyPlayerStatus(playerStatus: PlayerStatus) {
        if (gameListeners.isEmpty()) {
            GameBundle.gameBundle.e(TAG, "No game listeners registered")
            return
        }
        gameListeners.forEach { listener ->
            ThreadUtils.runDelayed { listener.onPlayerStatus(playerStatus) }
        }
    }

    @Keep
    data class OperateUiSeat(
        val left: Int = 0,
        val top: Int = 0,
        val right: Int = 0,
        val bottom: Int = 0
    ) : Serializable

    // 游戏Fragment参数配置
    class BundleConfig(
        val gameId: String? = null,
        val gameRoomId: String? = null,

        // 游戏界面容器坐标UI
        val operateUiSeat: OperateUiSeat? = null,

        // 当前麦位状态
        val isOnMic: Boolean = false,

        // 拦截麦位状态
        val interceptMicState: Boolean = false,

        // 游戏来源 入口
        val source: String? = null,

        // 房主 / 上麦用户
        val isGameOwner: Boolean = false,

        // 房主自动进入游戏操作
        val autoInGame: Boolean = false
    ) {

        /**
         * Compares all eight fields; operateUiSeat compares by value because OperateUiSeat is a
         * data class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BundleConfig) return false

            return this.gameId == other.gameId && this.gameRoomId == other.gameRoomId && this.operateUiSeat == other.operateUiSeat && this.isOnMic == other.isOnMic && this.interceptMicState == other.interceptMicState && this.source == other.source && this.isGameOwner == other.isGameOwner && this.autoInGame == other.autoInGame
        }

        /**
         * Folds the fields in with a multiplier of 31, counting null and false as 0 and true as 1;
         * with all defaults except isOnMic = true, the value is 1 after isOnMic, then 31, 961,
         * 29791 and finally 923521.
         */
        override fun hashCode(): Int {
            var result = gameId?.hashCode() ?: 0
            result = result * 31 + (gameRoomId?.hashCode() ?: 0)
            result = result * 31 + (operateUiSeat?.hashCode() ?: 0)
            result = result * 31 + (if (isOnMic) 1 else 0)
            result = result * 31 + (if (interceptMicState) 1 else 0)
            result = result * 31 + (source?.hashCode() ?: 0)
            result = result * 31 + (if (isGameOwner) 1 else 0)
            return result * 31 + (if (autoInGame) 1 else 0)
        }

        override fun toString(): String =
            "BundleConfig(gameId=$gameId, gameRoomId=$gameRoomId, operateUiSeat=$operateUiSeat, isOnMic=$isOnMic, interceptMicState=$interceptMicState, source=$source, isGameOwner=$isGameOwner, autoInGame=$autoInGame)"


    }

}
