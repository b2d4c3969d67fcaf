package com.obrovan.core.liveroom.ui.chat.bean

import json.JsonBean
import json.JsonName

/**
 * <p>
 * 用户卡片-贡献榜信息
 */
data class RankInfo(
    val title: String? = null,
    val route: String? = null,
    @field:JsonName("route_button_text")
    val routeButtonText: String? = null,
    @field:JsonName("title_effect_id")
    val titleEffectId: Int = 0,
    @field:JsonName("rank_list")
    val rankList: List<RankMember>? = null,
    @field:JsonName("h5_url")
    val h5Url: String? = null,
    @field:JsonName("icon_right")
    val iconRight: String? = null,
) : JsonBean()
