/*
 * Describes a member's live broadcast state; status and fireworks_status are integer codes that
 * the boolean helpers below read.
 */
package com.obrovan.data.member_info.bean

import androidx.annotation.Keep

import json.JsonBean

import serialization.JsonName

@Keep
class LiveStatus : JsonBean() {

    var status = 0
    var mode = 0
    var desc: String? = null
    @JsonName("avatar_url")
    var avatarUrl: String? = null
    @JsonName("live_id")
    var liveId: String? = null
    @JsonName("room_id")
    var roomId: String? = null
    @JsonName("recommend_key")
    var recomId: String? = null
    @JsonName("encrypt_room_id")
    var encryptRoomId: String? = null
    val live_label: LiveLabel? = null
    var fireworks_status = 0

    /**
     * 是否开播
     */
    fun isLiving(): Boolean {
        // Only code 1 counts as live; 0, the default, and any other value mean not live.
        return status == 1
    }

    /**
     * 是否存在直播奖励
     */
    fun hasMicRewards(): Boolean {
        // Code 1 means rewards exist; the default 0 makes this false.
        return fireworks_status == 1
    }

    /**
     * 直播奖励是否在倒计时
     */
    fun isMicRewardsCountDown(): Boolean {
        // fireworks_status 1 and 2 are distinct values, so this and hasMicRewards are never
        // true together.
        return fireworks_status == 2
    }

}
