/*
 * Defines what a game SDK integration must offer: suspend calls to initialize, fetch a token and
 * load a game view, StateFlows for player status and an expire-code flag, and hooks for lifecycle,
 * microphone state and the game view's layout. The URL, key and secret default to values read from
 * GameEvents.config on each call, and setGameContainer defaults to doing nothing.
 */
package app.game.sdk

import android.app.Activity
import android.view.ViewGroup
import game.GameEvents
import state2.Outcome
import state2.Status
import state2.ViewResult
import model.GameViewRectModel
import ui.state.PlayerStatusState
import kotlinx.coroutines.flow.StateFlow as K_2

interface GameBridge {

    fun getGameUrl(): String {
        return GameEvents.config.gameUrl()
    }

    fun getGameKey(): String {
        return GameEvents.config.gameKey()
    }

    fun getGameSecret(): String {
        return GameEvents.config.gameSecret()
    }

    fun setGameContainer(gameContainer: ViewGroup) { }

    suspend fun initSdk(activity: Activity?, gameSessionId: String?): Status

    suspend fun getGameToken(): Outcome

    fun refreshGameToken(gameToken: Outcome)

    suspend fun loadGame(
        activity: Activity?,
        gameSessionId: String?,
        gameRoomId: String?,
        gameToken: String?,
        isGameOwner: Boolean,
        autoInGame: Boolean
    ): ViewResult

    fun observePlayerStatus(): K_2<PlayerStatusState?>

    fun observeExpireCode(): K_2<Boolean>

    fun setGameViewRectModel(gameRectModel: GameViewRectModel)

    fun onPause()

    fun onResume()

    fun destroy()

    fun setMicState(micOpen: Boolean, from: String)
}
