/*
 * Holds one process-wide game configuration and passes game events out to registered listeners.
 * Callers adjust Config through configure and add listeners to the shared list. Each notify method
 * logs an error and returns when no listener is registered. Otherwise it wraps each listener's
 * call in its own runDelayed task.
 */
package game

import app.concurrent.ThreadUtils.runDelayed
import app.game.event.GameEventListener
import com.obrovan.core.game.common.event.MicStateTip
import com.obrovan.core.game.common.event.SeatInState
import java.util.concurrent.CopyOnWriteArrayList

object GameEvents {
    private val TAG = GameEvents::class.java.simpleName
    /**
     * Copy-on-write, so each notify loop walks a snapshot and listeners may be added or removed
     * meanwhile without breaking iteration.
     */
    internal val listeners = CopyOnWriteArrayList<GameEventListener>()
    internal val config = Config()

    /**
     * The lambda fields are invoked on each read, so the URL, key, secret and mic state give
     * current values rather than ones fixed at configuration.
     */
    data class Config(
        var debug: Boolean = false,
        var isTestEnv: Boolean = false,
        var memberId: String = "",
        var nickname: String = "",
        var avatar: String = "",
        var codeTag: String? = null,
        var languageCode: String = "zh-CN",
        var onMic: () -> Boolean = { false },
        var gameUrl: () -> String = { "" },
        var gameKey: () -> String = { "" },
        var gameSecret: () -> String = { "" }
    )

    /**
     * Returns the listeners
     */
    fun getListeners(): CopyOnWriteArrayList<GameEventListener> {
        return listeners
    }

    /**
     * Runs block on the single shared Config in place, so any field it does not set keeps its
     * earlier value.
     */
    fun configure(block: Config.() -> Unit) {
        config.block()
    }

    fun notifyStateChanged(cmd: Boolean, data1: Int, data2: Int, gameId: Int, message: String?) {
        if (listeners.isEmpty()) {
            GameLogger.getLogger().e(TAG, "No game listeners registered")
            return
        }
        listeners.forEach {
            runDelayed {
                it.onGameStatus(cmd, data1, data2, gameId, message)
            }
        }
    }

    fun notifyMessage(msg: String?) {
        if (listeners.isEmpty()) {
            GameLogger.getLogger().e(TAG, "No game listeners registered")
            return
        }
        listeners.forEach {
            runDelayed {
                it.onNotice(msg)
            }
        }
    }

    fun notifyMicState(state: MicStateTip) {
        if (listeners.isEmpty()) {
            GameLogger.getLogger().e(TAG, "No game listeners registered")
            return
        }
        listeners.forEach {
            runDelayed {
                it.onMicStateTip(state)
            }
        }
    }

    fun notifySeatState(state: SeatInState) {
        if (listeners.isEmpty()) {
            GameLogger.getLogger().e(TAG, "No game listeners registered")
            return
        }
        listeners.forEach {
            runDelayed {
                it.onSeatIn(state)
            }
        }
    }
}
