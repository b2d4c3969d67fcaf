/*
 * Receives game events such as player, seat, mic, toast and close notices. Every method has an
 * empty default body, so implementers override only the events they need.
 */
package app.game.event

import com.obrovan.core.game.common.event.CloseGameEvent
import com.obrovan.core.game.common.event.InitFail
import com.obrovan.core.game.common.event.MicStateTip
import com.obrovan.core.game.common.event.PlayerStatus
import com.obrovan.core.game.common.event.SeatInState

interface GameEventListener {
    fun onPlayerStatus(status: PlayerStatus) {}

    /**
     * configStream is nullable, so overrides must handle its absence.
     */
    fun onGameStatus(isReady: Boolean, gameId: Int, roleId: Int, characterId: Int, configStream: String?) {}

    fun onSeatIn(seatInState: SeatInState) {}

    fun onToast(msg: String?) {}

    fun onNotice(error: String?) {}

    fun onInitFailed(initFail: InitFail) {}

    fun onMicStateTip(micStateTip: MicStateTip) {}
    fun onCloseGame(closeGameEvent: CloseGameEvent) {}
}
