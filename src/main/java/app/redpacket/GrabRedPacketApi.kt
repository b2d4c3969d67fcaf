package app.redpacket

import redpacket.GrabRedPacketData
import redpacket.RedPacketStatusBean

interface GrabRedPacketApi {

    suspend fun fetchRedPackets(
        roomCode: String,
        fromId: String,
        limit: Int
    ): List<GrabRedPacketData>


    /**
     * Only this lookup may return null. fetchRedPackets and fetchRedPacketStatus always return a
     * value.
     */
    suspend fun fetchRedPacket(
        roomCode: String,
        sessionId: String,
        redPacketId: Int
    ): GrabRedPacketData?

    suspend fun fetchRedPacketStatus(
        roomCode: String,
        sessionId: String,
        redPacketId: Int
    ): RedPacketStatusBean
}
