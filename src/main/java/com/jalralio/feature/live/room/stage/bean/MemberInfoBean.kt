/*
 * Holds one room member's profile, mic seat and invite state, with flags derived from the two
 * status codes each time they are read.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep
import com.jalralio.feature.foundation.bean.MemberSpecialEffectBean

/**
 * With the default status of 0, isMute is true and both invite flags are false.
 */
@Keep
data class MemberInfoBean(
    val id: String? = null,
    val nickname: String? = null,
    val avatar_url: String? = null,
    val age: Int = 0,
    val sex: Int = 0,
    val height: Int = 0,
    val location: String? = null,
    val mic_id: Int = 0,
    var mic_audio_status: Int = 0,// 1-开麦 2-禁麦
    var invite_status: Int = 0,//0-不可点击 1-已邀请 2-可邀请
    var special_effect: MemberSpecialEffectBean? = null,
) {
    // 2-可邀请
    val isInviteClickable: Boolean
        get() = invite_status == 2

    // 0-不可用
    val isInviteUsable: Boolean
        get() = invite_status != 0

    // 1-开麦 2-禁麦
    val isMute: Boolean
        get() = mic_audio_status != 1
}
