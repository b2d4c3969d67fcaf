/*
 * Holds one recommended live room entry, with every field defaulted so that keys absent from the
 * payload leave null, zero or false. @Keep stops code shrinking from renaming or removing these
 * members. The avatar list is derived from other_mics, and the live flag comes from mic_status.
 */
package com.jalralio.feature.live.api.bean

import androidx.annotation.Keep

@Keep
data class RecommendRoomsResponse(
    val room_id: String? = null,
    val live_id: String? = null,
    val mode: Int = 0,
    val mic_id: Int = 0,
    val mic_type: String? = null,
    val next_ts: Long = 0,
    val show_time: Int = 0,
    val intro_content: String? = null,
    val button_content: String? = null,
    val status: Int = 0,
    val cup_info: RecommendRoomsMember? = null,
    val auto_apply_mic: Boolean = false,
    val recommend_key: String? = null,
    val fireworks_status: Int = 0,
    val source: String? = null,
    val test_group: String? = null,
    val other_mics: List<RecommendRoomsMember>? = null,
    val mic_status: Int = 0,
    val live_label: LiveLabel? = null,
) {

    /*
    * 获取其他的麦位的头像。
    * */
    fun getOtherMicsAvatars(): List<String>? {
        // Each member with a null avatar_url becomes "" rather than being dropped, so the list
        // keeps the size and order of other_mics. A null other_mics returns null, not an empty
        // list.
        return other_mics?.map { it.avatar_url ?: "" }
    }

    /*是否在开麦中*/
    val isLiving: Boolean
        get() = mic_status > 0
}
