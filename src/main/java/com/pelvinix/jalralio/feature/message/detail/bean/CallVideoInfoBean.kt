/*
 * Parsed per-minute call rates and two flags. Each flag reads as true only when its value is
 * exactly 1, so 0 or 2 both read as false.
 */
package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
class CallVideoInfoBean {

    @JsonName("call_video_unlock")
    var callVideoUnlock: Int = 0 // 视频通话1式解锁

    @JsonName("coins_spent_per_minute")
    var coinsSpentPerMinute: Int = 0 // "每分钟收费金币数量",

    @JsonName("diamonds_earned_per_minute")
    var diamondsEarnedPerMinute: Int = 0// "每分钟获得钻石数量"

    @JsonName("avatar_verified")
    var avatarVerified: Int = 0// 是否形象已审核

    fun isCallVideoUnlock() = callVideoUnlock == 1

    fun isAvatarVerified() = avatarVerified == 1
}
