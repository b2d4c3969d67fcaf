/*
 * Holds the connection and streaming settings for one live room and exposes them through the
 * AbsLiveRoom accessors, turning the numeric ids into strings. Because mode, liveId and roomId are
 * vars, each accessor returns whatever value was last assigned.
 */
package com.obrovan.data.live.bean

import com.obrovan.data.live.datasource.server.response.BubblesDetail

data class LiveRoom(
    var mode: Int,
    var liveId: Long,
    var roomId: Long,
    val rtcChannelId: String = "",
    val rtcAccessToken: String = "",
    val imRoomId: String = "",
    val legacyRoomId: String = "",
    val roomName: String? = "",
    val rtcBitrate: Int = 0,
    val rtcFrameRate: Int = 0,
    val rtcCaptureWidth: Int = 0,
    val rtcCaptureHeight: Int = 0,
    val rtcPushWidth: Int = 0,
    val rtcPushHeight: Int = 0,
    var notice: String? = null,
    var pullUrl: String? = null,
    var challenge_gift_detail: String? = null,
    var recomId: String? = null,
    var bubbles_detail: BubblesDetail? = null,
    var enterRoomType: String? = null,
    var enterRoomUuid: String? = null,
) : AbsLiveRoom() {

    override fun getLiveMode(): Int {
        return mode
    }

    /**
     * Kotlin renders the Long in decimal, so a liveId of 42 yields "42".
     */
    override fun getLiveId(): String {
        return liveId.toString()
    }

    override fun getRoomId(): String {
        return roomId.toString()
    }

    override fun getChannelId(): String {
        return rtcChannelId
    }

    /**
     * Only mode, the three ids and legacyRoomId are printed, so log output leaves out
     * rtcAccessToken and the remaining fields.
     */
    override fun toString(): String {
        return "LiveRoom(mode=$mode,liveId=$liveId,roomId=$roomId,legacyRoomId=$legacyRoomId)"
    }

}
