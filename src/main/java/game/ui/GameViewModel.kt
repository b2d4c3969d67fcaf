/*
 * Runs one game session at a time through a GameBridge. switchGame records the room, game and role
 * flags, then fetches a token, initializes the SDK and loads the game. Results reach the UI
 * through three state flows: the game view to add or remove, a failure tip, and player status. The
 * stored gameId marks the live session, and each async step rechecks it and isActive so results
 * for a replaced or deactivated session are dropped. Token expiry and player status are collected
 * from init for the whole life of the model.
 */
package game.ui

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import game.R
import app.game.GameBundle
import app.game.sdk.GameBridge
import app.i18n.I18nResources
import com.obrovan.core.game.GameModule
import com.obrovan.core.game.common.repo.bean.AddSudGameViewState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import state2.Outcome
import state2.Status
import state2.ViewResult
import ui.state.InitFailUiState
import model.GameViewRectModel
import ui.state.PlayerStatusState

class GameViewModel(protected val gameRepo: GameBridge) : ViewModel() {
    val tag: String = GameViewModel::class.java.simpleName

    private val gameView = MutableStateFlow<AddSudGameViewState?>(null)
    val gameViewFlow = gameView.asStateFlow()

    private val gameViewPolling = MutableStateFlow<InitFailUiState?>(null)
    val gameViewPollingFlow = gameViewPolling.asStateFlow()

    private val gameViewData = MutableStateFlow<PlayerStatusState?>(null)
    val gameViewDataFlow = gameViewData.asStateFlow()

    /**
     * Cleared by deactivate and never set back to true in this class, so later switchGame calls
     * and pending loads stop for good.
     */
    private var isActive = true

    /**
     * Empty means no session. destroyGame uses this to decide whether there is anything to tear
     * down, and switchGame compares it with the requested id.
     */
    private var gameId = ""
    protected var gameRoomId: String? = null
    protected var isGameOwner = false
    protected var isHostAutoInGame = false

    init {
        viewModelScope.launch {
            // Refresh the game token whenever the repository reports it as expired
            launch {
                gameRepo.observeExpireCode().collect {
                    // Only true triggers a refresh; false emissions are ignored.
                    if (it) refreshGameToken2()
                }
            }

            // Forward player status updates to the UI
            launch {
                gameRepo.observePlayerStatus().collect {
                    // Null statuses are skipped, so the flow keeps the last non-null state.
                    if (it != null) {
                        gameViewData.emit(it)
                    }
                }
            }
        }
    }

    val isGameEnabled: Boolean
        get() = GameModule.defaultConfig.debug

    fun deactivate() {
        isActive = false
        destroyGame()
    }

    fun pause() {
        gameRepo.onPause()
    }

    fun removeGameView() {
        viewModelScope.launch {
            // Emits the same state type that loadGame emits with false and a view, here with true
            // and no view.
            gameView.emit(AddSudGameViewState(true, null))
        }
    }

    fun resume() {
        gameRepo.onResume()
    }

    private fun refreshGameToken2() {
        viewModelScope.launch {
            val token = gameRepo.getGameToken()
            gameRepo.refreshGameToken(token)
        }
    }

    fun setGameContainer(viewGroup: ViewGroup) {
        gameRepo.setGameContainer(viewGroup)
    }

    fun setGameViewRectModel(gameViewRectModel: GameViewRectModel) {
        gameRepo.setGameViewRectModel(gameViewRectModel)
    }

    fun setMicState(isOnLine: Boolean, interceptTips: String) {
        gameRepo.setMicState(isOnLine, interceptTips)
    }

    fun switchGame(
        activity: Activity?,
        gameRoomId: String,
        gameId: String,
        isGameOwner: Boolean,
        isHostAutoInGame: Boolean
    ) {
        GameBundle.gameBundle.d(tag, "switchGame :: repo ${gameRepo::class.java.simpleName}")
        // An empty room id changes no state; a toast is shown only when an activity is available.
        if (TextUtils.isEmpty(gameRoomId)) {
            val text = activity?.let {
                I18nResources.getString(it, R.string.game_room_id_empty)
            }
            if (activity != null) Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
            return
        }
        if (!isActive) return
        // The same game in the same room is a no-op, so repeated calls don't restart it. Game A
        // moving from room 1 to room 2 still passes this check and restarts.
        if (this.gameId == gameId && this.gameRoomId == gameRoomId) return
        // This must run before gameId is overwritten, because destroyGame decides on the current
        // gameId.
        destroyGame()
        this.gameRoomId = gameRoomId
        this.gameId = gameId
        this.isGameOwner = isGameOwner
        this.isHostAutoInGame = isHostAutoInGame
        getGameToken(activity, gameId)
    }

    private fun delayLoadGame(tip: String?, msg: String?) {
        viewModelScope.launch {
            // Null tip or message becomes an empty string, so the emitted state never holds nulls.
            gameViewPolling.emit(InitFailUiState(tip.orEmpty(), msg.orEmpty()))
        }
    }

    fun destroyGame() {
        if (gameId.isNotEmpty()) {
            gameRepo.destroy()
            gameId = ""
            removeGameView()
        }
    }

    private fun getGameToken(activity: Activity?, gameId: String) {
        // A null activity is allowed; only a destroyed one aborts.
        if (activity != null && activity.isDestroyed) return
        if (gameId.isEmpty()) return

        GameBundle.gameBundle.d(tag, "gameId:: $gameId")
        viewModelScope.launch {
            when (val data = gameRepo.getGameToken()) {
                is Outcome.TokenOutcome -> {
                    // The captured id is compared with the current field. If switchGame ran again
                    // while the token was pending, this stale token is dropped.
                    if (!isActive || gameId != this@GameViewModel.gameId) return@launch
                    GameBundle.gameBundle.d(tag, "gameToken:: ${data.gameToken}")
                    initSdk(activity, gameId, data.gameToken)
                }
                is Outcome.MessageOutcome -> {
                    // A token failure is emitted as a tip with no retry here, so the session stays
                    // recorded but unloaded.
                    delayLoadGame(
                        tip = data.message,
                        msg = "getGameToken error message:: ${data.message}"
                    )
                }
            }
        }
    }

    private suspend fun initSdk(activity: Activity?, gameId: String, gameToken: String) {
        val status = gameRepo.initSdk(activity, gameToken)
        GameBundle.gameBundle.d(tag, "initSdk:: ${status::class.java.simpleName}")
        when (status) {
            is Status.Error -> {
                // The raw SDK message is shown only when the debug flag in the default config is
                // set.
                if (isGameEnabled) {
                    Toast.makeText(activity, "initSDK onFailure:" + status.msg, Toast.LENGTH_LONG).show()
                }
                val tip = activity?.let {
                    I18nResources.getString(it, R.string.game_loading_failure)
                }
                delayLoadGame(
                    tip = tip,
                    msg = "initSDK onFailure:: ${status.msg}"
                )
            }
            is Status.EmptyStatus -> {
                // EmptyStatus is the success case that continues to loading.
                loadGame(activity, gameId, gameToken)
            }
        }
    }

    private suspend fun loadGame(activity: Activity?, gameId: String, gameToken: String) {
        if (activity != null && activity.isDestroyed) return
        // This is checked again because initSdk suspended, and the session may have been replaced
        // or deactivated in the meantime.
        if (!isActive || gameId != this.gameId) return

        val data = gameRepo.loadGame(activity, gameId, gameRoomId, gameToken, isGameOwner, isHostAutoInGame)

        GameBundle.gameBundle.d(
            tag,
            "loadGame:: ${data::class.java.simpleName}    gameId:: $gameId  mGameRoomId:: $gameRoomId   gameToken:: $gameToken " +
                    "mIsGameOwner:: $isGameOwner  mHostAutoInGame:: $isHostAutoInGame"
        )

        when (data) {
            is ViewResult.Success -> {
                // A view is emitted only when it is non-null. The notifyMessage call below always
                // reports whether it was null.
                data.view?.also {
                    gameView.emit(AddSudGameViewState(false, it))
                }
                GameModule.notifyMessage("data.view is null :: ${data.view == null}")
            }
            is ViewResult.Error -> {
                // With no activity the tip is null, so the emitted failure state carries an empty
                // tip.
                val tip = activity?.let {
                    I18nResources.getString(it, R.string.game_loading_failure)
                }
                delayLoadGame(
                    tip = tip,
                    msg = "loadGame error message:: ${data.error}"
                )
            }
            else -> {}
        }
    }
}
