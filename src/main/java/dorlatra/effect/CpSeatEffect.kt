package dorlatra.effect

import com.jalralio.feature.live.cp.seat.bean.CpSeatMember

/**
 * What the CP seat shows: nothing ([Empty.EMPTY]), only a text ([TextEffect]), or the pair on the seat with
 * its countdown, gold and lighting state ([SeatState]).
 */
sealed class CpSeatEffect {

    class Empty private constructor() : CpSeatEffect() {
        companion object {
            @JvmField
            val EMPTY = Empty()
        }
    }

    data class TextEffect(val text: String?) : CpSeatEffect()

    data class SeatState(
        val member: CpSeatMember,
        val target: CpSeatMember,
        val duration: Int,
        val ticket: Int,
        val goldCount: String,
        val ticketCount: Int,
        val isAnchor: Boolean,
        val skinId: String,
        val seatId: String?,
        val lighting: Boolean,
    ) : CpSeatEffect()
}
