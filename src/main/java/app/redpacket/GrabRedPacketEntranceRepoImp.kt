/*
 * Wraps three red-packet endpoints, each queried with scene type "live_room", and maps their
 * responses into entrance data for the room. Each method awaits the call, logs the raw response at
 * verbose level, then keeps it only if isSuccess holds. The single and list fetches return null
 * when that check fails, while the status fetch always returns a bean built with defaults.
 */
package app.redpacket

import app.log4.LogFacade
import redpacket.GrabRedPacketData
import redpacket.RedPacketStatusBean

/**
 * 抢红包入口倒计时数据
 */
class GrabRedPacketEntranceRepoImp(private val api: RedPacketApi) : GrabRedPacketApi {

    private val tag = "GrabRedPacketEntranceRepoImp"

    override suspend fun fetchRedPacket(
        roomId: String,
        liveId: String,
        mode: Int
    ): GrabRedPacketData? {
        return api.getRedPacketPopup(
            roomId,
            liveId,
            mode,
            "live_room"
        ).await().also {
            LogFacade.verbose(tag, "getGrabRetPacket :: resp = $it")
        }?.takeIf {
            it.isSuccess
        }?.let {
            GrabRedPacketData(
                it.data?.red_packet_id ?: 0,
                it.data?.member?.id ?: "", it.data?.member?.nickname ?: "",
                it.data?.member?.avatar_url ?: "", it.data?.countdown ?: 0
            )
        }
    }

    override suspend fun fetchRedPackets(
        roomId: String,
        liveId: String,
        mode: Int
    ): List<GrabRedPacketData>? {
        return api.getRedPacketPopupList(
            roomId,
            liveId,
            mode,
            "live_room"
        ).await().also {
            LogFacade.verbose(tag, "getGrabRetPackets :: resp = $it")
        }?.takeIf {
            // Unlike the single fetch, missing data or a missing list gives null rather than an
            // empty list, and each item's id and countdown are passed on unchanged.
            it.isSuccess
        }?.data?.list?.map { resp ->
            GrabRedPacketData(
                resp.red_packet_id,
                resp.member?.id ?: "", resp.member?.nickname ?: "",
                resp.member?.avatar_url ?: "", resp.countdown
            )
        }
    }

    override suspend fun fetchRedPacketStatus(
        roomId: String,
        liveId: String,
        mode: Int
    ): RedPacketStatusBean {
        return api.getRedPacketStatus(
            roomId,
            liveId,
            mode,
            "live_room"
        ).await().also {
            LogFacade.verbose(tag, "getRedPacketStatus :: resp = $it")
        }?.takeIf {
            it.isSuccess
        }.let {
            // The last flag is true only when count is above zero; a failed call or missing data
            // gives an empty icon, zero count and false.
            RedPacketStatusBean(
                it?.data?.icon ?: "",
                it?.data?.count ?: 0,
                it?.data?.countdown ?: 0,
                (it?.data?.count ?: 0) > 0
            )
        }
    }
}
