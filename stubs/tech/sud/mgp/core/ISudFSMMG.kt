// Stand-in for the SUD mini-game SDK's game-to-app listener (tech.sud.mgp), which no registry serves. Only the calls
// the stand-in game makes (see SudMGP.loadMG).
package tech.sud.mgp.core

interface ISudFSMMG {
    fun onGetGameViewInfo(handle: ISudFSMStateHandle, dataJson: String)

    fun onGetGameCfg(handle: ISudFSMStateHandle, dataJson: String)

    fun onGameLoadingProgress(stage: Int, retCode: Int, progress: Int)

    fun onGameStarted()

    fun onPlayerStateChange(handle: ISudFSMStateHandle?, userId: String, state: String, dataJson: String)
}
