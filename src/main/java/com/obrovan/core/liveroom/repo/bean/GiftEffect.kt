package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

/** The gift a room gift message tells of ("gift_info"): who sent it, to whom, and which gift how many times. */
@Keep
data class GiftEffect(
    val id: String? = null,
    val name: String? = null,
    val icon: String? = null,
    val count: Int? = null,
    val member: GiftRecordMember? = null,
    val target: GiftRecordMember? = null,
    val targets: List<GiftRecordMember>? = null
)
