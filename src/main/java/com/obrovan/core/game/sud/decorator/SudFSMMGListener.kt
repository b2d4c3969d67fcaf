package com.obrovan.core.game.sud.decorator

import com.obrovan.core.game.sud.state.SudMGPMGState
import tech.sud.mgp.core.ISudFSMStateHandle

/**
 * What the game tells the app (game to app), as SudFSMMGDecorator hands it on: the requests the game waits on and
 * the states it reports. Requests with a handle are answered through it.
 */
interface SudFSMMGListener {

    fun onExpireCode(handle: ISudFSMStateHandle?, roomID: String?)

    fun onGameLoadingProgress(stage: Int, retCode: Int, progress: Int) {}

    fun onGameStarted() {}

    fun onGetGameCfg(handle: ISudFSMStateHandle?, roomID: String?)

    fun onGetGameViewInfo(handle: ISudFSMStateHandle?, roomID: String?)

    fun onPlayerMGCommonPlayerIn(handle: ISudFSMStateHandle?, roomID: String?, info: SudMGPMGState.MGCommonPlayerIn)

    fun onGameMGCommonSelfClickJoinBtn(handle: ISudFSMStateHandle?, info: SudMGPMGState.MGCommonSelfClickJoinBtn)

    fun onPlayerMGCommonPlayerPlaying(handle: ISudFSMStateHandle?, userId: String?, model: SudMGPMGState.MGCommonPlayerPlaying?) {}
}
