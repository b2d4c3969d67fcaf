/*
 * Holds a matched user's profile, media URLs, tags, chat ID and display duration as an AbsIMMsg
 * payload; only sex, age, height and faceAuth have defaults.
 */
package com.obrovan.data.message.bean.im

import androidx.annotation.Keep
import com.jalralio.data.bean.EffectBean

@Keep
data class IMNewUserMatch(
    val memberId: String?,
    val nickName: String?,
    val sex: Int = 0,
    val age: Int = 0,
    val height: Int = 0,
    val avatarUrl: String?,
    val preview: String?,
    val previewHigh: String?,
    val chatId: String?,
    val showDuration: Int,
    val tags: List<String>?,
    val faceAuth: Int = 0,
    val effectBean: EffectBean?,
) : AbsIMMsg() {
    /**
     * Prints only some fields, with showDuration under the label showSecond; height, previewHigh,
     * tags, faceAuth and effectBean are left out.
     */
    override fun toString(): String =
        "IMNewUserMatch(memberId=$memberId, nickName=$nickName, sex=$sex, age=$age, avatarUrl=$avatarUrl, preview=$preview, chatId=$chatId, showSecond=$showDuration)"
}
