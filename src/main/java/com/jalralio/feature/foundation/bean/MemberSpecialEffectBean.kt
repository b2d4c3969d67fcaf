package com.jalralio.feature.foundation.bean

import json.JsonBean

/**
 * @description 用户bean中的特效集合
 **/
class MemberSpecialEffectBean: JsonBean() {
    /**
     * 头像特效
     */
    var avatar_frame: SpecialEffectBean? = null

    /**
     * 聊天气泡特效
     */
    var bubble_bg_url: SpecialEffectBean? = null

    /**
     * 进入房间特效
     */
    var join_room_effect: SpecialEffectBean? = null

    /**
     * 用户身上上麦特效
     */
    var on_mic: SpecialEffectBean? = null

    /**
     * 单身战队
     */
    var single_party_level: SingleTeamInfo? = null

    /**
     * 勋章列表 id
     */
    var medals: List<Int>? = null

}
