/*
 * Wraps the follow list with updated_at; list may be null.
 */
package com.jalralio.feature.message.follow.bean

import androidx.annotation.Keep

@Keep
data class MessageFollowResponse(
    val updated_at: Long = 0,
    val list: List<FollowResponse>? = null
)
