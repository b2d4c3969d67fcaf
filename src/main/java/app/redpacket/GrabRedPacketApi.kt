package app.redpacket

import redpacket.GrabRedPacketData
import redpacket.RedPacketStatusBean

interface GrabRedPacketApi {

    suspend fun fetchRedPackets(
        roomCode: String,
        fromId: String,
        limit: Int
    ): List<GrabRedPacketData>?


    /**
     * This lookup and fetchRedPackets may return null; fetchRedPacketStatus always returns a value.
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
