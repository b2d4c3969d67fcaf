/*
 * Listens to game events for the live room, and every callback except onCloseGame just defers to
 * the interface's default behaviour. On a finishing close event it returns the room to its no-game
 * layout: it makes the game container visible, removes the game fragment and clears the view
 * model's game state. Depending on the room mode, it then either hides the top fragment's host
 * info or restores the audio mic fragment.
 */
package com.jalralio.feature.live.room

import android.view.View
import app.util2.AppUtils
import com.obrovan.core.game.common.event.CloseGameEvent
import com.obrovan.core.game.common.event.InitFail
import com.obrovan.core.game.common.event.MicStateTip
import com.obrovan.core.game.common.event.PlayerStatus
import com.obrovan.core.game.common.event.SeatInState
import com.obrovan.data.live.constant.LiveMode
import com.jalralio.feature.live.room.audiomic.AudioMicFragment
import com.jalralio.feature.live.room.top.LiveRoomTopFragment
import app.game.event.GameEventListener as GameEventListener2
import liveroom.CoreIds

internal class GameEventListener(private val fragment: LiveRoomFragment) : GameEventListener2 {
    override fun onPlayerStatus(status: PlayerStatus) {
        super.onPlayerStatus(status)
    }

    override fun onGameStatus(
        onOrOff: Boolean,
        gameId: Int,
        gameMode: Int,
        type: Int,
        reason: String?
    ) {
        super.onGameStatus(onOrOff, gameId, gameMode, type, reason)
    }

    override fun onSeatIn(seatInState: SeatInState) {
        super.onSeatIn(seatInState)
    }

    override fun onToast(text: String?) {
        super.onToast(text)
    }

    override fun onNotice(text: String?) {
        super.onNotice(text)
    }

    override fun onInitFailed(fail: InitFail) {
        super.onInitFailed(fail)
    }

    override fun onMicStateTip(tip: MicStateTip) {
        super.onMicStateTip(tip)
    }

    override fun onCloseGame(event: CloseGameEvent) {
        super.onCloseGame(event)
        // Both checks must pass, so a close event that arrives after the fragment is gone does
        // nothing.
        if(AppUtils.isFragmentAlive(fragment) && fragment.isAdded) {
            if (event.finish) {
                fragment.mBinding.gameContainer.visibility = View.VISIBLE
                fragment.removeGameFragment()
                fragment.mRoomViewModel.updateGameState(false)
                // Mode seven rooms keep the top fragment and only hide its host info, while other
                // modes need the audio mic fragment back.
                if (fragment.mode == LiveMode.LIVE_ROOM_SEVEN.value) {
                    val topF = fragment.childFragmentManager.findFragmentByTag("LiveRoomTopFragment")
                    if (topF != null && topF is LiveRoomTopFragment) {
                        topF.showTopHostInfo(false)
                    }
                } else {
                    val f = fragment.childFragmentManager.findFragmentByTag(AudioMicFragment::class.java.name)
                    // A fragment found under the tag but not added still leads to a new instance
                    // being added, and commit() schedules the transaction rather than running it
                    // at once.
                    if (f == null || !f.isAdded) {
                        fragment.childFragmentManager.beginTransaction().add(
                            CoreIds.audioMicContainer,
                            AudioMicFragment.newInstance(),
                            AudioMicFragment::class.java.name
                        ).commit()
                    }
                }
            }
        }
    }
}
