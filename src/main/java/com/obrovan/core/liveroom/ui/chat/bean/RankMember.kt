package com.obrovan.core.liveroom.ui.chat.bean

import json.JsonBean
import json.JsonName

/**
 * <p>
 * 用户卡片-贡献榜成员
 */
data class RankMember(
    @field:JsonName("encrypt_member_id")
    val memberId: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    @field:JsonName("effect_id")
    val effectId: Int = 0,
    val score: Int = 0,
    @field:JsonName("score_icon")
    val scoreIcon: String? = null,
    @field:JsonName("number_id")
    val number: Int = 0,
) : JsonBean()
