/*
 * Open, mutable model of one room member, holding profile fields, mic seat and media status,
 * gift-challenge data and a special-effect JSON string. isMute derives the mute state from
 * mic_audio_status alone.
 */
package com.obrovan.data.live.datasource.server.response

import androidx.annotation.Keep

/**
 * 成员信息
 */
@Keep
open class RoomMemberBean {
    var id: String? = null
    var invite_id: String? = null
    var family_id: String? = null // 家族id
    var avatar_url: String? = null
    var role: String? = null
    var age = 0 // int
    var nickname: String? = null
    var location: String? = null // 地区字段
    var height = 0 // 身高
    var guard: GuardBean? = null // 守护
    var wealth: String? = null // 财富

    /**
     * 麦位相关
     */
    var mic_id: Int = -1 // 用户所在麦位位置
    var mic_type: String? = null
    var mic_on = 2
    var is_enabled_mic: Boolean = false

    /*大礼物挑战赛相关数据*/
    var gift_score: String? = null//  string 大礼物贡献值
    var challeng_gift_sign_str: String? = null //string 能量签
        /**
         * The setter is private, so code outside this class, subclasses included, cannot assign
         * the sign string.
         */
        private set
    var ligar_status: Int = 0
    var is_matchmaker: Boolean = false
    var sex: Int = 0

    var is_white_cupid = 0

    /*媒体*/
    var mic_audio_status: Int = 0 // 1: 音频麦开启 2: 音频麦关闭
    var mic_video_status: Int = 0 // 1: 视频麦开启 2、视频麦关闭

    /*申请麦位消耗*/
    var pay_fee: String? = null

    /*麦位特效图*/
    var pay_mic_icon: String? = null

    var special_effect : String?= null  //String  特效的json字符串

    /**
     * Any value other than 1 counts as muted, including the default 0.
     */
    fun isMute(): Boolean {
        return mic_audio_status != 1
    }
}
