/*
 * Mutable response describing an opened live room, with identifiers, RTC server, owner and
 * members, notice, status and a mode code, plus two checks that classify mode. Both checks read
 * only mode, so their answers follow whatever mode holds when they are called.
 */
package com.obrovan.data.live.datasource.server.response

import androidx.annotation.Keep
import com.obrovan.data.live.constant.LiveMode

@Keep
class OpenLiveResponse {
    var room_id: Long = 0
    var room_name: String? = null
    var rtc_server: RtcServer? = null
    var mode: Int = 0
    var is_manager: Boolean = false
    var owner_member: RoomMemberBean? = null
    var live_members: List<RoomMemberBean>? = null
    var notice: String? = null
    var status: String? = null
    var live_id: Long = 0
    var can_speak: List<String>? = null
    var chat_room_id: String? = null
    var compatible: Compatible? = null
    var challenge_gift_detail :String ?= null
    var bubbles_detail: BubblesDetail? = null

    /**
     * True for six LiveMode codes and also for the raw values 0, 1 and 2. Every mode accepted by
     * isThreePrivateRoom passes here too.
     */
    fun isThreeVideoRoom(): Boolean {
        return mode == LiveMode.THREE_VIDEO.c() || mode == LiveMode.THREE_5_MIC.c()
                || mode == LiveMode.THREE_7_MIC.c() || mode == LiveMode.THREE_VIDEO_PRIVATE.c()
                || mode == LiveMode.THREE_AUDIO_PRIVATE.c()
                || mode == LiveMode.THREE_MEETING.c() || mode == 0 ||
                mode == 1 || mode == 2
    }

    /**
     * Example: mode 1 gives true here and also in isThreeVideoRoom.
     */
    fun isThreePrivateRoom(): Boolean {
        return mode == LiveMode.THREE_VIDEO_PRIVATE.c() || mode == LiveMode.THREE_AUDIO_PRIVATE.c()
                || mode == 1 || mode == 2
    }

}
