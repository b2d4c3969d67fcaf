/*
 * Holds one entry of a follow list: profile fields, relation and recommendation keys, and a nested
 * live status.
 */
package com.jalralio.feature.message.follow.bean

import androidx.annotation.Keep

@Keep
data class FollowResponse(
    val id: String?,
    val nickname: String?,
    val sex: Int = 0,
    val age: Int = 0,
    val avatar_url: String?,
    val relation_type: String?,
    val intro: String?,
    val recommend_key: String?,
    val live_status: LiveStatusResponse?
)
