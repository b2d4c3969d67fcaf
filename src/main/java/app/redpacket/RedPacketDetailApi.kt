/*
 * Declares a paged lookup of one red packet's grab details, which may be null.
 */
package app.redpacket

import redpacket.GrabRedPacketResultData

interface RedPacketDetailApi {
    suspend fun fetchPacketDetail(
        roomId: String,
        sessionId: String,
        packetId: Int,
        page: Int
    ): GrabRedPacketResultData?
}
