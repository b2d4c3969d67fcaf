package liveroom

import com.melnetia.jalralio.R

/** Resource ids read through CoreIds (their resources: res/values/shared-base.xml, res/layout). */
object CoreIds {
    @JvmField val gameContainer: Int = R.id.gameContainer
    @JvmField val topContainer: Int = R.id.topContainer
    @JvmField val chatContainer: Int = R.id.chatContainer
    @JvmField val inputContainer: Int = R.id.inputContainer
    @JvmField val giftPlayContainer: Int = R.id.giftPlayContainer
    @JvmField val sideEffectsContainer: Int = R.id.sideEffectsContainer
    @JvmField val singleTeamContainer: Int = R.id.singleTeamContainer
    @JvmField val fensaRiaContainer: Int = R.id.fensaRiaContainer
    @JvmField val enterObviRiaContainer: Int = R.id.enterObviRiaContainer
    @JvmField val dorroTiaContainer: Int = R.id.dorroTiaContainer
    @JvmField val effectContainer: Int = R.id.effectContainer
    @JvmField val weldaRiaContainer: Int = R.id.weldaRiaContainer
    @JvmField val stageSevenContainer: Int = R.id.stageSevenContainer
    @JvmField val stageContainer: Int = R.id.stageContainer
    @JvmField val audioMicContainer: Int = R.id.audioMicContainer
    @JvmField val calteDexContainer: Int = R.id.calteDexContainer
    @JvmField val operateContainer: Int = R.id.operateContainer
    @JvmField val pipContainer: Int = R.id.pipContainer
}
