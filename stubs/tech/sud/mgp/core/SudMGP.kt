// Stand-in for the SUD mini-game SDK (tech.sud.mgp), which no registry serves. Games are a remote
// service: initSDK reports success, preloading reports each game as preloaded, uninitSDK does
// nothing more. loadMG runs no game engine: with the SDK initialised and a room, code and game id
// it gives a plain game view (SudGameView), then, as a game does, asks the app for its config and
// the view's size and, once both are answered, reports the loading done and the game started; a
// tap on the game view is the player's tap on the game's join button (mg_common_self_click_join_btn);
// a player's join (app_common_self_in) comes back as that player in (mg_common_player_in). Only the
// members the code calls.
package tech.sud.mgp.core

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import org.json.JSONObject

object SudMGP {
    private var initialized = false

    @JvmStatic
    fun initSDK(model: SudInitSDKParamModel, listener: ISudListenerInitSDK?) {
        if (model.appId.isEmpty() || model.appKey.isEmpty()) {
            listener?.onFailure(-1, "appId or appKey is empty")
        } else {
            initialized = true
            listener?.onSuccess()
        }
    }

    @JvmStatic
    fun uninitSDK(listener: ISudListenerUninitSDK?) {
        initialized = false
        listener?.onSuccess()
    }

    /** The loaded game, or null when the SDK is not initialised or an argument is missing. */
    @JvmStatic
    fun loadMG(
        activity: Activity?,
        userId: String,
        roomId: String?,
        code: String?,
        mgId: Long,
        language: String,
        fsmMG: ISudFSMMG
    ): ISudFSTAPP? {
        if (!initialized || activity == null || userId.isEmpty() || roomId.isNullOrEmpty() || code.isNullOrEmpty() || mgId <= 0) {
            return null
        }
        val game = LoadedGame(SudGameView(activity, mgId, roomId, userId, language), code, fsmMG)
        Handler(Looper.getMainLooper()).post { game.load() }
        return game
    }

    @JvmStatic
    fun preloadMGPkgList(context: Context, gameIds: List<Long>, listener: ISudListenerPreloadMGPkg?) {
        gameIds.forEach { listener?.onPreloadSuccess(it) }
    }
}

/** The stand-in game's view: which game, game room, player and language it shows, and whether the game started. */
class SudGameView(context: Context, val mgId: Long, val roomId: String, val userId: String, val language: String) : FrameLayout(context) {
    var started = false
        internal set
    var code = ""
        internal set
    val players = mutableSetOf<String>()
}

private class LoadedGame(override val gameView: SudGameView, code: String, private val fsmMG: ISudFSMMG) : ISudFSTAPP {
    private val main = Handler(Looper.getMainLooper())
    private val answered = mutableSetOf<String>()
    private var destroyed = false

    init {
        gameView.code = code
        gameView.setOnClickListener {
            if (gameView.started) fsmMG.onPlayerStateChange(null, gameView.userId, "mg_common_self_click_join_btn", "{\"seatIndex\":0}")
        }
    }

    /** Asks the app for the game's config and its view's size; the game starts once both are answered. */
    fun load() {
        fsmMG.onGetGameCfg(handle("config"), "{}")
        fsmMG.onGetGameViewInfo(handle("view"), "{}")
    }

    private fun handle(question: String) = object : ISudFSMStateHandle {
        override fun success(dataJson: String) {
            main.post {
                if (destroyed || !answered.add(question) || answered.size < 2) return@post
                fsmMG.onGameLoadingProgress(3, 0, 100)
                gameView.started = true
                fsmMG.onGameStarted()
            }
        }

        override fun failure(dataJson: String) {
            main.post { if (!destroyed) fsmMG.onGameLoadingProgress(3, -1, 0) }
        }
    }

    override fun pauseMG(): Boolean = !destroyed

    override fun playMG(): Boolean = !destroyed

    override fun destroyMG(): Boolean {
        destroyed = true
        return true
    }

    override fun updateCode(code: String, listener: ISudListenerNotifyStateChange?) {
        gameView.code = code
        listener?.onSuccess("{}")
    }

    override fun notifyStateChange(state: String, dataJson: String, listener: ISudListenerNotifyStateChange?) {
        if (destroyed || state != "app_common_self_in") {
            listener?.onFailure(-1, "unsupported state $state")
            return
        }
        val isIn = JSONObject(dataJson).optBoolean("isIn")
        if (isIn) gameView.players.add(gameView.userId) else gameView.players.remove(gameView.userId)
        listener?.onSuccess("{}")
        main.post {
            fsmMG.onPlayerStateChange(null, gameView.userId, "mg_common_player_in", JSONObject().put("isIn", isIn).toString())
        }
    }
}
