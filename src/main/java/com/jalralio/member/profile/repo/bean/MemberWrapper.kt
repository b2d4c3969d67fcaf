/*
 * Bundles a required member with optional live status, effects grouped by string key, tags,
 * conversation id and relation type.
 */
package com.jalralio.member.profile.repo.bean

import androidx.annotation.Keep

@Keep
data class MemberWrapper(
    val member: Member,
    val live_status: LiveStatus? = null,
    val effect: Map<String, List<EffectItem>>? = null,
    val tags: List<String>? = null,
    val conversation_id: String? = null,
    val relation_type: String? = null
)
