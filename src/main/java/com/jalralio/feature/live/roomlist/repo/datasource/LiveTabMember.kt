/*
 * Holds one member's id, profile strings, mic fields, labels and counts, with every field
 * defaulted.
 */
package com.jalralio.feature.live.roomlist.repo.datasource

import androidx.annotation.Keep

/**
 * Integer fields default to zero, except mic_type, which defaults to one.
 */
@Keep
data class LiveTabMember(
    val id: String? = null,
    val nickname: String? = null,
    val nation_flag: String? = null,
    val avatar_url: String? = null,
    val sex: Int = 0,
    val mic_audio_status: Int = 0,
    val mic_type: Int = 1,
    val face_auth: Int = 0,
    val labels: List<LiveTabLabel>? = null,
    val online_num: Int = 0,
    val socialize_target_id: Int = 0
)
