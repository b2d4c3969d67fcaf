/*
 * Posts a grab for one red packet and maps a successful reply into a result.
 */
package app.redpacket

import redpacket.GrabRedPacketResultData

/**
 * 抢红包接口
 */
class GrabRedPacketRepoImp(private val api: RedPacketApi) : RedPacketDetailApi {

    override suspend fun fetchPacketDetail(
        roomId: String,
        liveId: String,
        mode: Int,
        redPacketId: Int,
    ): GrabRedPacketResultData? {
        return api.grabRedPacket(
            roomId,
            liveId,
            mode,
            "live_room",
            redPacketId,
        ).await()?.takeIf {
            // A null or unsuccessful reply gives null, while a success without data gives zero
            // result and gold count, null family info and false for followed.
            it.isSuccess
        }?.let {
            GrabRedPacketResultData(
                it.data?.result ?: 0,
                it.data?.gold_count ?: 0,
                it.data?.sender_family_info,
                it.data?.has_followed_sender ?: false
            )
        }
    }
}
