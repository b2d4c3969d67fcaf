/*
 * Describes a member's live state, mapping snake_case JSON keys onto fields. isLiving counts only
 * status 1 as live.
 */
package com.jalralio.member.profile.repo.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class LiveStatus(
    val mode: Int = 0,
    val status: Int = 0,
    @c_2("live_id")
    val liveId: String? = null,
    @c_2("room_id")
    val roomId: String? = null,
    @c_2("recommend_key")
    val recomId: String? = null
) {
    fun isLiving() = status == 1
}
