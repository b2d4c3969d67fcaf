/*
 * Turns the grab list for one red packet into display rows, and returns an empty list when the
 * awaited response, its data or its grab_list is null.
 */
package app.redpacket

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import redpacket.GrabResultData

/**
 * 获取红包领取记录
 */
class GrabRedPacketDetailRepoImp(private val api: RedPacketApi) : RedPacketRecordApi {

    override suspend fun fetchRedPacketRecords(
        redPacketId: Int,
        roomId: String,
        liveId: String,
        mode: Int
    ): List<GrabResultData> {
        return api.getGrabRedPacketDetailList(
            roomId,
            liveId,
            mode,
            "live_room",
            redPacketId
        ).await()?.data?.grab_list?.mapIndexed { index, resp ->
            val time = Date(resp.grab_timestamp * 1000)
            // grab_timestamp is taken as seconds and multiplied by 1000 for Date, then formatted
            // in the device's default locale.
            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            // The last argument is a 1-based rank from list order, so index 0 becomes 1; missing
            // member fields become empty strings.
            GrabResultData(
                resp.member?.id ?: "",
                resp.member?.nickname ?: "",
                resp.member?.avatar_url ?: "",
                resp.gold_count,
                dateFormat.format(time),
                index + 1
            )
        } ?: emptyList()
    }
}
