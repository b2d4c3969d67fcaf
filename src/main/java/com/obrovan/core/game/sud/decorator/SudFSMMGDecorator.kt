/*
 * The SDK calls the ISudFSMMG methods, and each one forwards to the listener set by
 * setSudFSMMGListener until destroyMG clears it. When no listener is set, requests that carry a
 * handle are answered through handleSuccess, so the game still gets a reply. Progress and start
 * calls are simply dropped in that case. Player state changes are matched by state name, and their
 * JSON is parsed by SudJsonUtils into the matching SudMGPMGState class before the listener sees
 * them.
 */
package com.obrovan.core.game.sud.decorator

import com.obrovan.core.game.sud.state.SudMGPMGState
import com.obrovan.core.game.sud.utils.ISudFSMStateHandleUtils
import com.obrovan.core.game.sud.utils.SudJsonUtils
import tech.sud.mgp.core.ISudFSMMG
import tech.sud.mgp.core.ISudFSMStateHandle

/**
 * The game's listener (game to app) that hands each call on to the SudFSMMGListener set, the reported states parsed
 * into their data. Without a listener, requests are answered as succeeded.
 */
class SudFSMMGDecorator : ISudFSMMG {

    private var listener: SudFSMMGListener? = null

    fun setSudFSMMGListener(listener: SudFSMMGListener?) {
        this.listener = listener
    }

    override fun onGetGameViewInfo(handle: ISudFSMStateHandle, dataJson: String) {
        // The elvis runs handleSuccess only when listener is null. The listener methods return
        // Unit, so with a listener present the safe call is non-null and the fallback is skipped.
        listener?.onGetGameViewInfo(handle, dataJson) ?: ISudFSMStateHandleUtils.handleSuccess(handle)
    }

    override fun onGetGameCfg(handle: ISudFSMStateHandle, dataJson: String) {
        listener?.onGetGameCfg(handle, dataJson) ?: ISudFSMStateHandleUtils.handleSuccess(handle)
    }

    override fun onGameLoadingProgress(stage: Int, retCode: Int, progress: Int) {
        listener?.onGameLoadingProgress(stage, retCode, progress)
    }

    override fun onGameStarted() {
        listener?.onGameStarted()
    }

    override fun onPlayerStateChange(handle: ISudFSMStateHandle?, userId: String, state: String, dataJson: String) {
        // The property is a var, so it is copied to a local for the smart cast in the branches
        // below. States that match no branch are answered as succeeded.
        val listener = listener
        when {
            listener == null -> ISudFSMStateHandleUtils.handleSuccess(handle)
            state == SudMGPMGState.MG_COMMON_PLAYER_IN -> listener.onPlayerMGCommonPlayerIn(
                handle, userId, SudJsonUtils.fromJson(dataJson, SudMGPMGState.MGCommonPlayerIn::class.java)
            )
            state == SudMGPMGState.MG_COMMON_SELF_CLICK_JOIN_BTN -> listener.onGameMGCommonSelfClickJoinBtn(
                handle, SudJsonUtils.fromJson(dataJson, SudMGPMGState.MGCommonSelfClickJoinBtn::class.java)
            )
            state == SudMGPMGState.MG_COMMON_PLAYER_PLAYING -> listener.onPlayerMGCommonPlayerPlaying(
                handle, userId, SudJsonUtils.fromJson(dataJson, SudMGPMGState.MGCommonPlayerPlaying::class.java)
            )
            else -> ISudFSMStateHandleUtils.handleSuccess(handle)
        }
    }

    /** Drops the listener, so a destroyed game's late calls reach nothing. */
    fun destroyMG() {
        listener = null
    }
}
