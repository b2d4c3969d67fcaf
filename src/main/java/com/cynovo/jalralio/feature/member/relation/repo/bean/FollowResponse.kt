/*
 * Wraps the follow list; the list may be null, so callers must check it.
 */
package com.cynovo.jalralio.feature.member.relation.repo.bean

import androidx.annotation.Keep

@Keep
data class FollowResponse(
    val list: List<FollowMemberResponse>?
)
