/*
 * Declares sending a red packet with a yes/no result and loading the optional configuration behind
 * the send choices.
 */
package app.redpacket

import redpacket.SendRedPacketConfigData
import redpacket.SendRedPacketData

interface GrabRedPacketSendRepo {
    suspend fun sendRedPacket(
        roomId: String,
        memberId: String,
        sessionType: Int,
        extendData: String,
        data: SendRedPacketData
    ): Boolean

    suspend fun getSendRedPacketConfig(): SendRedPacketConfigData?
}
