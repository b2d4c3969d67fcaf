/*
 * Message push payload with display fields, optional nested member, live-room and button data, and
 * a string messageType whose values "1" to "4" are tested by the predicate methods. Each
 * comparison puts the literal first, so a null messageType or source simply yields false.
 */
package com.melnetia.jalralio.push.bean

import androidx.annotation.Keep
import com.jalralio.data.bean.EffectBean
import json.JsonName

@Keep
class PushBeanMessage {

    var title: String? = null
    var content: String? = null
    var source: String? = null
    var tags: MutableList<String>? = null
    var showDuration: Long = 0L
    var rightBtn: RightBtn? = null
    var effect: EffectBean? = null

    @JsonName("preview_high")
    var previewHigh: String? = null

    @JsonName("target_id")
    var targetId: String? = null
    var member: PushBeanMessageMemberInfo? =null
    var pushLiveRoom: PushBeanLiveRoom? =null


    var faceAuth: Int = 0
    /**
     * True only when faceAuth is exactly 1; the default of 0 gives false.
     */
    val isFaceAuth: Boolean
        get() = faceAuth == 1


    /**
     * 1 系统通知
     * 2 新用户匹配信息
     * 3 直播间消息
     * 4 滑卡消息回复
     */
    @JsonName("system_message")
    var messageType: String? = null

    fun systemMessage() : Boolean{
        return "1" == messageType
    }

    fun newUserMatchMessage() : Boolean{
        return "2" == messageType
    }

    fun isLiveRoomMessage() : Boolean{
        return "3" == messageType
    }

    fun isSwipeCardMsgReply() : Boolean{
        return "4" == messageType
    }

    @JsonName("chat_id")
    var chatId: String? = null

    /**
     * 1v1 音视频邀请
     */
    fun is1v1CallMessage() : Boolean{
        // Matches either of two source strings, one for audio calls and one for video calls.
        return "PTAudioCalling" == source || "PTVideoCalling" == source
    }
}
