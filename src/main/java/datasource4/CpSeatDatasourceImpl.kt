/*
 * Turns a room's extension data, fetched over the API, into a CpSeatEffect for the CP seat. It
 * returns Empty when the request fails, there is no cp info, or the seat is off. It returns text
 * when either side of the pair is missing, and a full seat state otherwise.
 */
package datasource4

import live.api.LiveExtApi
import dorlatra.effect.CpSeatEffect

internal class CpSeatDatasourceImpl(private val api: LiveExtApi) : CpSeatDatasource {
    override suspend fun fetchCpInfo(key: String?, version: String?, roomId: Int, isAnchor: Boolean): CpSeatEffect {
        val result = api.fetchLiveExt(key.orEmpty(), version.orEmpty(), roomId).request()

        // Only an explicit false returns early; a null result passes, then yields Empty on the
        // next line through the null-safe chain.
        if (result?.isSuccessful == false) {
            return CpSeatEffect.Empty.EMPTY
        }

        val cpInfo = result?.data?.cpInfo ?: return CpSeatEffect.Empty.EMPTY

        if(cpInfo.cpSeatOff()) {
            return CpSeatEffect.Empty.EMPTY
        }

        if (cpInfo.member == null || cpInfo.target == null) {
            // Only one side is absent here, so just the skin id is shown as text.
            return CpSeatEffect.TextEffect(text = cpInfo.skinId)
        }

        return CpSeatEffect.SeatState(
            member = cpInfo.member!!,
            target = cpInfo.target!!,
            duration = cpInfo.duration,
            ticket = cpInfo.countdown,
            goldCount = cpInfo.goldCount,
            ticketCount = 0,
            isAnchor = isAnchor,
            skinId = cpInfo.skinId?: "",
            seatId = cpInfo.upSeatId,
            lighting = cpInfo.lighting(),
        )
    }
}
