/*
 * Bridges the app to the SUD game SDK: it initializes the SDK once, fetches a game token over the
 * network, loads a game and hands back its view, and answers the SDK's state callbacks through a
 * listener attached to the state decorator. loadGame is the hinge: it attaches the listener, and
 * on success it stores the game handle, view and ownership flags that later callbacks read. The
 * mic-interception settings and the view rectangle are set from outside and read when the SDK asks
 * for them. A token expiry stores the SDK's handle and raises a flag, and refreshGameToken later
 * answers that stored handle with the new token's result.
 */
package com.obrovan.core.game.sud.repo

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver

import com.obrovan.core.game.common.event.MicStateTip
import com.obrovan.core.game.common.event.SeatInState
import com.obrovan.core.game.sud.SudGameModule
import com.obrovan.core.game.sud.logger
import com.obrovan.core.game.sud.decorator.SudFSMMGDecorator
import com.obrovan.core.game.sud.decorator.SudFSMMGListener
import com.obrovan.core.game.sud.decorator.SudFSTAPPDecorator
import com.obrovan.core.game.sud.model.GameConfigModel
import com.obrovan.core.game.sud.model.GameViewInfoModel
import com.obrovan.core.game.sud.repo.datasource.ISudGameDataSource
import com.obrovan.core.game.sud.repo.datasource.resp.RoomGamesResponse
import com.obrovan.core.game.sud.state.MGStateResponse
import com.obrovan.core.game.sud.state.SudMGPMGState
import com.obrovan.core.game.sud.utils.ISudFSMStateHandleUtils
import com.obrovan.core.game.sud.utils.SudJsonUtils

import app.concurrent.ThreadUtils

import game.GameEvents

import app.game.sdk.GameBridge

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import app.network.NetworkManager

import state2.Outcome
import state2.Status
import state2.ViewResult

import tech.sud.mgp.core.ISudFSMStateHandle
import tech.sud.mgp.core.ISudFSTAPP
import tech.sud.mgp.core.ISudListenerInitSDK
import tech.sud.mgp.core.SudInitSDKParamModel
import tech.sud.mgp.core.SudMGP

import model.GameViewRectModel
import ui.state.PlayerStatusState

import app.util2.StringParser

/**
 * All state lives in this instance, so one instance serves one loaded game at a time.
 */
class SudGameRepoImpl(private val dataSource: ISudGameDataSource): GameBridge {

    val TAG: String = SudGameRepoImpl::class.java.simpleName

    // 是否游戏房间创建这
    private var mIsGameOwner: Boolean = false
    // 麦位
    private var mInterceptMicState: Boolean = false
    /**
     * Tip text wrapped in a MicStateTip when interception blocks a join-button click.
     */
    private var mInterceptTips: String = ""
    // 是否自动上麦
    private var mHostAutoInGame: Boolean = false
    // 游戏区域的大小
    private var gameViewRectModel: GameViewRectModel? = null

    /**
     * Set by onExpireCode and answered by refreshGameToken; each expiry overwrites it, and
     * answering does not clear it.
     */
    private var mRefreshISudFSMStateHandle: ISudFSMStateHandle? = null
    /**
     * Set by a successful loadGame and cleared by destroy; while it is null, view-info requests go
     * unanswered.
     */
    private var mGameView: View? = null

    /**
     * Receives the loaded game handle in loadGame and carries every app-to-game command here:
     * join, pause, play, token update and destroy.
     */
    private val mSudFSTAPPDecorator = SudFSTAPPDecorator()

    /**
     * Passed to loadMG as the SDK's state callback; loadGame attaches mSudFSMMGListener to it
     * first.
     */
    private val mSudFSMMGDecorator = SudFSMMGDecorator()


    /**
     * As a StateFlow, a second true while the value is already true does not notify collectors, so
     * a new expiry shows only after the value has gone back to false.
     */
    val _onExpireCodeState = MutableStateFlow(false)
    override fun observeExpireCode(): StateFlow<Boolean> = _onExpireCodeState


    /**
     * Null until the current member's first playing callback, then replaced by each later one.
     */
    private val _playerStatusState = MutableStateFlow<PlayerStatusState?>(null)
    override fun observePlayerStatus(): StateFlow<PlayerStatusState?> = _playerStatusState

    private val mSudFSMMGListener: SudFSMMGListener = object : SudFSMMGListener {

        override fun onExpireCode(handle: ISudFSMStateHandle?, roomID: String?) {
            // Kept so refreshGameToken can reply success or failure once a new token arrives.
            mRefreshISudFSMStateHandle = handle
            CoroutineScope(Dispatchers.Default).launch { _onExpireCodeState.emit(true) }
        }

        override fun onGameLoadingProgress(stage: Int, retCode: Int, progress: Int) {
            super.onGameLoadingProgress(stage, retCode, progress)
            logger.i(TAG,"onGameLoadingProgress stage:: $stage  retCode:: $retCode  progress:: $progress")
            // Either condition reports load end, for example stage 3 at progress 40, or stage 1 at
            // progress 100; stage 2 at progress 60 reports nothing, and several calls can each
            // report.
            if(stage == 3 || progress == 100) {
                GameEvents.notifyStateChanged(true,
                    stage,
                    retCode,
                    progress,
                    "game load end stage $stage retCode $retCode progress $progress ")
            }
        }

        override fun onGameStarted() {
            super.onGameStarted()
            logger.i(TAG,"onGameStarted mIsGameOwner:: $mIsGameOwner  mHostAutoInGame:: $mHostAutoInGame")
            // 关于自动上麦：房主开启自动上麦时，游戏开始后直接加入游戏
            if (mIsGameOwner && mHostAutoInGame) {
                // Joins the owner at seat 0 with the same remaining arguments as the join-button
                // path.
                mSudFSTAPPDecorator.notifyAPPCommonSelfIn(true, 0, true, 1)
            }
            // 通知开始
            GameEvents.notifyMessage("game start")
        }

        // 开始游戏前，gamesdk 会要求 App 提供游戏配置
        override fun onGetGameCfg(handle: ISudFSMStateHandle?, roomID: String?) {
            handle?.let {
                // A null handle means no reply is sent; otherwise the default config is sent with
                // the ping display turned on, serialized to JSON.
                val gameConfigModel = GameConfigModel()
                // 显示 ping 值
                gameConfigModel.ui.ping.hide = false
                handle.success(SudJsonUtils.toJson(gameConfigModel))
            }
        }

        // 开始游戏前，gamesdk 会要求 App 提供游戏显示区域的位置大小信息
        override fun onGetGameViewInfo(handle: ISudFSMStateHandle?, roomID: String?) {
            // 提供游戏视图区域
            if (mGameView != null && handle != null) {
                // If loadGame has not stored a view, or after destroy, the SDK's request gets no
                // reply.
                processOnGetGameViewInfo(mGameView!!, handle)
            }
        }

        // 玩家加入状态
        override fun onPlayerMGCommonPlayerIn(
            handle: ISudFSMStateHandle?,
            roomID: String?,
            info: SudMGPMGState.MGCommonPlayerIn
        ) {
            // Forwards the seat state to app listeners before acknowledging the SDK.
            GameEvents.notifySeatState(SeatInState(info.isIn))
            ISudFSMStateHandleUtils.handleSuccess(handle)
        }

        // 自己点击上麦按钮
        override fun onGameMGCommonSelfClickJoinBtn(
            handle: ISudFSMStateHandle?,
            info: SudMGPMGState.MGCommonSelfClickJoinBtn
        ) {
            // The click is acknowledged first, whether or not the join is then allowed.
            ISudFSMStateHandleUtils.handleSuccess(handle)
            // 麦位处理
            if(mInterceptMicState) {
                // The app's onMic callback is asked on every click; when it returns false the
                // player is not joined and only the tip is sent.
                if(GameEvents.config.onMic.invoke()) {
                    mSudFSTAPPDecorator.notifyAPPCommonSelfIn(true, info.seatIndex, true, 1)
                } else {
                    GameEvents.notifyMicState(MicStateTip(mInterceptTips))
                }
            } else {
                mSudFSTAPPDecorator.notifyAPPCommonSelfIn(true, info.seatIndex, true, 1)
            }
        }

        override fun onPlayerMGCommonPlayerPlaying(
            handle: ISudFSMStateHandle?,
            userId: String?,
            model: SudMGPMGState.MGCommonPlayerPlaying?
        ) {
            super.onPlayerMGCommonPlayerPlaying(handle, userId, model)
            // Only the current member's status is kept; events for other users and null payloads
            // are dropped.
            if(model != null && userId != null) {
                if(userId == GameEvents.config.memberId) {
                    _playerStatusState.value = PlayerStatusState(userId, model.isPlaying, model.reason)
                }
            }
        }
    }


    /**
     * Read only when view info is sent, so a rect set after that reply does not reach the game.
     */
    override fun setGameViewRectModel(gameViewRectModel: GameViewRectModel) {
        this.gameViewRectModel = gameViewRectModel
    }


    /**
     * 提供游戏显示区域的位置大小信息
     */
    fun processOnGetGameViewInfo(gameView: View, handle: ISudFSMStateHandle) {
        // Measured sizes are 0 before the first layout pass.
        val width = gameView.measuredWidth
        val height = gameView.measuredHeight
        if (width > 0 && height > 0) {
            handle.notifyGameViewInfo(width, height)
            return
        }

        // Waits for layout: the listener removes itself and retries, re-registering while the size
        // is still zero. For example, a 0x0 view before layout answers 1080x1920 after layout.
        gameView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                gameView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                processOnGetGameViewInfo(gameView, handle)
            }
        })
    }


    override fun setMicState(intercept: Boolean, content: String) {
        mInterceptMicState = intercept
        mInterceptTips = content
    }

    override suspend fun initSdk(activity: Activity?, gameSessionId: String?): Status {
        // A second call returns EmptyStatus without using the activity or contacting the SDK.
        if (SudGameModule.isSdkInitialized()) {
            logger.d(TAG, "initSdk :: sdk already initialized")
            return Status.EmptyStatus
        }
        logger.d(TAG, "initSdk :: initializing sdk")
        val model = SudInitSDKParamModel()
        model.context = activity
        model.appId = SudGameModule.config.appId
        model.appKey = SudGameModule.config.appKey
        model.isTestEnv = SudGameModule.config.isTestEnv
        model.userId = SudGameModule.config.uid
        // Suspends until the SDK calls one of the listener methods; cancelling the coroutine does
        // not stop SDK init.
        return suspendCancellableCoroutine { cont ->
            SudMGP.initSDK(model, object : ISudListenerInitSDK {
                override fun onFailure(errCode: Int, errMsg: String) {
                    logger.e(TAG, "initSdk :: init sdk failed, errCode = $errCode, errMsg = $errMsg")
                    // A failure resumes at once with message and code joined, for example
                    // "timeout(5)".
                    cont.resume(Status.Error("$errMsg($errCode)"))
                }

                override fun onSuccess() {
                    logger.d(TAG, "initSdk :: init sdk success")
                    // Success resumes through ThreadUtils.runDelayed rather than directly.
                    ThreadUtils.runDelayed { cont.resume(Status.EmptyStatus) }
                }
            })
        }
    }

    override suspend fun getGameToken(): Outcome {
        val baseUrl = NetworkManager.config.apiConfig.serverUrl
        val sudTokenPath = SudGameModule.config.sudTokenPath
        // Joins base and path with a single slash when the path lacks one: base "X" with "token"
        // or "/token" both give "X/token".
        val url = if (sudTokenPath.startsWith("/")) baseUrl + sudTokenPath else baseUrl + "/" + sudTokenPath
        val response = dataSource.getSudToken(url).execute()
        // A token outcome needs a successful response and a non-empty code; anything else becomes
        // a message outcome, with an empty message if the response is null or has none.
        return if (response != null && response.isSuccess() && (response.data() as RoomGamesResponse?)?.code?.isNotEmpty() == true)
            Outcome.TokenOutcome((response.data() as RoomGamesResponse?)?.code ?: "")
        else
            Outcome.MessageOutcome(response?.message ?: "")
    }


    override suspend fun loadGame(
        activity: Activity?,
        gameSessionId: String?,
        gameRoomId: String?,
        gameToken: String?,
        isGameOwner: Boolean,
        autoInGame: Boolean
    ): ViewResult {
        logger.v(
            TAG,"loadGame :: gameId = $gameSessionId, gameRoomId = $gameRoomId, code = $gameToken, isOwner = $isGameOwner, autoInGame = $autoInGame"
        )
        // Attached before loadMG so callbacks raised during loading reach the listener.
        mSudFSMMGDecorator.setSudFSMMGListener(mSudFSMMGListener)
        val sudMGP: ISudFSTAPP? = SudMGP.loadMG(
            activity,
            SudGameModule.config.uid,
            gameRoomId,
            gameToken,
            StringParser.parseLongWithDefault(gameSessionId ?: ""),
            GameEvents.config.languageCode,
            mSudFSMMGDecorator
        )
        // On a null handle, no repository state changes, and any view or flags from an earlier
        // load stay.
        return if (sudMGP == null) {
            logger.e(TAG,"loadGame :: failed for gameId $gameSessionId")
            ViewResult.Error("loadMG params error")
        } else {
            mSudFSTAPPDecorator.setISudFSTAPP(sudMGP)
            mGameView = sudMGP.gameView
            // Read later by onGameStarted to decide the owner's auto-join.
            mIsGameOwner = isGameOwner
            mHostAutoInGame = autoInGame
            ViewResult.Success(sudMGP.gameView)
        }
    }

    override fun onPause() {
        logger.v(TAG,"onPause ::")
        mSudFSTAPPDecorator.pauseMG()
    }

    override fun onResume() {
        logger.v(TAG,"onResume ::")
        mSudFSTAPPDecorator.playMG()
    }


    override fun destroy() {
        logger.d(TAG,"destroy ::")
        // Only the view is cleared; the flags, the mic settings, the rect and the refresh handle
        // are kept.
        mSudFSTAPPDecorator?.destroyMG()
        mSudFSMMGDecorator?.destroyMG()
        mGameView = null
    }


    override fun refreshGameToken(response: Outcome) {
        // A token is pushed to the game before the SDK's expiry request is acknowledged with
        // ret_code 0; a message outcome fails that request with ret_code -1, and other outcome
        // types do nothing.
        if (response is Outcome.TokenOutcome) {
            mSudFSTAPPDecorator.updateCode(response.gameToken, null)
            mRefreshISudFSMStateHandle?.success(
                SudJsonUtils.toJson(MGStateResponse().also { it.ret_code = 0 })
            )
        } else if (response is Outcome.MessageOutcome) {
            mRefreshISudFSMStateHandle?.failure(
                SudJsonUtils.toJson(MGStateResponse().also { it.ret_code = -1 })
            )
        }
    }


    /**
     * Builds the reply from the measured size and the optional rect, then answers the SDK with
     * success.
     */
    private fun ISudFSMStateHandle.notifyGameViewInfo(width: Int, height: Int) {
        val model = GameViewInfoModel()
        model.ret_code = 0
        model.view_size.width = width
        model.view_size.height = height
        this@SudGameRepoImpl.getGameRect(model)
        success(SudJsonUtils.toJson(model))
    }

    /**
     * When no rect was set, view_game_rect keeps the model's default; a set rect has any null side
     * replaced with 0.
     */
    fun getGameRect(gameViewInfoModel: GameViewInfoModel) {
        if (gameViewRectModel != null) {
            val rectModel = GameViewInfoModel.GameViewRectModel()
            rectModel.left = gameViewRectModel?.left ?: 0
            rectModel.top = gameViewRectModel?.top ?: 0
            rectModel.right = gameViewRectModel?.right ?: 0
            rectModel.bottom = gameViewRectModel?.bottom ?: 0
            gameViewInfoModel.view_game_rect = rectModel
        }
    }
}
