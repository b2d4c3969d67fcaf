/*
 * Models one live room in a list response: ids, mode, labels, the member and an RtcServer, each
 * defaulting to zero or null.
 */
package com.jalralio.feature.live.roomlist.repo.datasource

import androidx.annotation.Keep
import com.obrovan.data.live.datasource.server.response.RtcServer

/**
 * Only recommend_key and fireworks_status can be reassigned after construction.
 */
@Keep
data class LiveTabPerson(
    val room_id: Long = 0L,
    val live_id: Long = 0L,
    val mode: Int = 0,
    val label: String? = null,
    val label_color: LabelColor? = null,
    val member: LiveTabMember? = null,
    var recommend_key: String? = null,
    var fireworks_status: Int = 0,
    val live_label: LiveLabel? = null,
    val pk_label: LiveLabel? = null,
    val activity_label: LiveLabel? = null,
    val family_label: LiveLabel? = null,
    val expose_id: String? = null,
    val rtc_server: RtcServer? = null,
)
