/*
 * Holds the extra data carried when entering a live room and converts it into an OpenLiveResponse.
 * The liveMembers getter builds seat entries from presenterId, maleId and femaleId.
 * toOpenLiveResponse copies those entries into the response, together with the RTC token, channel
 * and pull URL, and puts the old room id into the compatibility data. isFromWho classifies the
 * entry source, and toString prints only a few fields.
 */
package com.obrovan.data.live.bean

import app.live.model2.UserProfile
import com.obrovan.data.live.datasource.server.response.Compatible
import com.obrovan.data.live.datasource.server.response.OpenLiveResponse
import com.obrovan.data.live.datasource.server.response.RoomMemberBean
import com.obrovan.data.live.datasource.server.response.RtcServer
import json.JsonBean

open class EnterRoomExt(
    var oldRoomId: String? = null,
    var category: String? = null,
    var source: String? = null,
    var isPrivate: Boolean = false,
    var fromWhoId: String? = null,
    var rtcChannelId: String? = null,
    var rtcAccessToken: String? = null,
    var chatRoomId: String? = null,
    var presenterId: String? = null,
    var maleId: String? = null,
    var femaleId: String? = null,
    var pullUrl: String? = null,
    var recomId: String? = null,
    var boxId: String? = null,
    var isFloatReenterRoom: Boolean = false,
    var isScroll: Boolean = false,
    var presenter: UserProfile? = null,
    var startRoomIgnoreMic: Boolean = false,
    var openGift: Boolean = false,
    var checkAutoOnMic: Boolean = true,
    var channelId: String? = null,
    var accessToken: String? = null,
    var liveRoomRawData: String? = null,
    var activityId: String = "",
    var activityName: String = "",
) : JsonBean() {

    /**
     * 按主播、男嘉宾、女嘉宾的顺序生成麦位成员（麦位 1、2、3）
     */
    val liveMembers: List<RoomMemberBean>
        get() {
            // A new list is built on each access. A null id skips only its own seat, so setting
            // just presenterId and femaleId gives seats 1 and 3 with no seat 2.
            val list = ArrayList<RoomMemberBean>()
            presenterId?.run {
                val presenter = RoomMemberBean()
                presenter.id = this
                presenter.mic_type = "video"
                presenter.mic_id = 1
                list.add(presenter)
            }
            maleId?.run {
                val maleResposne = RoomMemberBean()
                maleResposne.id = this
                maleResposne.mic_type = "video"
                maleResposne.mic_id = 2
                list.add(maleResposne)
            }
            femaleId?.run {
                val femaleResposne = RoomMemberBean()
                femaleResposne.id = this
                femaleResposne.mic_type = "video"
                femaleResposne.mic_id = 3
                list.add(femaleResposne)
            }
            return list
        }

    fun isFromWho(): Boolean {
        // True only for these three source values, so a null source returns false.
        return  source == "footprint" || source == "invite_2_live_room" ||
                source == "live_tab"
    }

    /**
     * Mode, live id and room id come from the arguments, not from this object.
     */
    fun toOpenLiveResponse(mode: Int, liveId: Long, roomId: Long): OpenLiveResponse {
        val openLiveResponse = OpenLiveResponse()
        openLiveResponse.mode = mode
        openLiveResponse.live_id = liveId
        openLiveResponse.room_id = roomId
        // Uses rtcAccessToken and rtcChannelId, not the separate accessToken and channelId fields.
        val rtcServer = RtcServer()
        rtcServer.access_token = rtcAccessToken
        rtcServer.channel_id = rtcChannelId
        rtcServer.pull_url = pullUrl
        openLiveResponse.rtc_server = rtcServer
        openLiveResponse.live_members = liveMembers

        openLiveResponse.compatible = Compatible().apply {
            this.video_room_id = oldRoomId
        }
        return openLiveResponse
    }

    /**
     * Leaves out tokens and every id except oldRoomId and chatRoomId.
     */
    override fun toString(): String {
        return "EnterRoomExt(oldRoomId=$oldRoomId, category=$category, source=$source, isPrivate=$isPrivate, chatRoomId=$chatRoomId)"
    }
}
