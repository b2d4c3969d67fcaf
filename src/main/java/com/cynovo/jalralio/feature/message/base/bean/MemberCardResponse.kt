/*
 * Holds profile data for a member card, with helper predicates that turn its integer flags and tag
 * list into booleans.
 */
package com.cynovo.jalralio.feature.message.base.bean

import androidx.annotation.Keep
import com.jalralio.data.bean.EffectBean
import com.jalralio.data.bean.UserMarkerBean

@Keep
data class MemberCardResponse(
    val member_id: String?,
    val age: Int = 0,
    val sex: Int = 0,
    val avatar_url: String?,
    val title_desc: String?,
    val info: String?,
    val nickname: String?,
    val labels: ArrayList<MemberLabel>?,
    val character_id_list: List<Int>? = null,
    val online_status: Int = 0,
    val tags: List<String>? = null,
    val hobby_id_list: List<Int>? = null,
    val moments: List<MomentBean>? = null,
    val user_tags: List<UserMarkerBean>? = null,
    val effect: EffectBean? = null,
    val friend_type: String? = null,
    var relationType: String? = null,
    val face_auth: Int = 0,
    val socialize_target_id: Int = 0
) {

    /**
     * True only when user_tags is non-null and has at least one element.
     */
    fun hasMarker() = !user_tags.isNullOrEmpty()

    /**
     * Only 1 counts as authenticated, so the default 0 gives false.
     */
    fun isFaceAuth() = face_auth == 1

    /**
     * sex 0 means male, so the default also reads as male.
     */
    fun male() = sex == 0

    /**
     * Only 1 means online, so the default 0 reads offline.
     */
    fun online() = online_status == 1
}
