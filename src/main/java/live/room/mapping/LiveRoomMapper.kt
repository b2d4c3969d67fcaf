/*
 * Converts an OpenLiveResponse server answer into the app's LiveRoom model and checks room
 * ownership. toLiveRoom turns absent RTC settings into empty strings or zero, picks the video room
 * id, and adds the room type and recommend id read from SensorsEnterRoomTypeManager at call time.
 */
package live.room.mapping

import com.obrovan.data.live.analysis.SensorsEnterRoomTypeManager
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.live.datasource.server.response.OpenLiveResponse
import text.isNullOrEmpty

fun OpenLiveResponse.isOwner(
    userId: String?,
): Boolean {
    // A null owner id and a null userId compare equal, so a response with no owner_member returns
    // true for a null userId.
    return owner_member?.id == userId
}

fun OpenLiveResponse.toLiveRoom(
    legacyRoomId: String = "",
    recomId: String = "",
): LiveRoom {
    val channelId = rtc_server?.channel_id ?: ""
    val token = rtc_server?.access_token ?: ""
    val bitrate = rtc_server?.bitrate ?: 0
    val frameRate = rtc_server?.frame_rate ?: 0
    val width = rtc_server?.width ?: 0
    val height = rtc_server?.height ?: 0
    val pictureWidth = rtc_server?.picture_width ?: 0
    val pictureHeight = rtc_server?.picture_height ?: 0
    val chatRoomId = chat_room_id ?: ""
    // Falls back to the compatible video room id when no legacy room id is given
    val videoRoomId = when {
        // When isThreeVideoRoom() is false the video room id is empty, even if legacyRoomId is
        // given.
        !isThreeVideoRoom() -> ""
        legacyRoomId.isNullOrEmpty() -> compatible?.video_room_id ?: ""
        else -> legacyRoomId
    }
    val notice = notice ?: ""
    val listDetail = rtc_server?.pull_url
    val roomType = SensorsEnterRoomTypeManager.getRoomType()
    val enterRecomId = SensorsEnterRoomTypeManager.getRecomId()
    // Arguments are positional, so their order must match LiveRoom's constructor; swapping two
    // same-typed values such as width and height would still compile.
    return LiveRoom(
        mode,
        live_id,
        room_id,
        channelId,
        token,
        chatRoomId,
        videoRoomId,
        room_name,
        bitrate,
        frameRate,
        width,
        height,
        pictureWidth,
        pictureHeight,
        notice,
        listDetail,
        challenge_gift_detail,
        recomId,
        bubbles_detail,
        roomType,
        enterRecomId
    )

}

/** The room a start-live (open_room) or rejoin answer describes; it carries no recommend id. */
fun OpenLiveResponse.toStartLiveRoom(legacyRoomId: String = ""): LiveRoom = toLiveRoom(legacyRoomId)
