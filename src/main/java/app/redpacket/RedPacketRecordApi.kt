/*
 * Declares fetching the grab records of one red packet as a non-null list.
 */
package app.redpacket

import redpacket.GrabResultData

interface RedPacketRecordApi {
    suspend fun fetchRedPacketRecords(
        redPacketId: Int,
        roomId: String,
        sessionId: String,
        pageSize: Int
    ): List<GrabResultData>
}
