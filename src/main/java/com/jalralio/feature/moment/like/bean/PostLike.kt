/*
 * Describes one member who liked a post; each field defaults to null, zero or false, and @Keep
 * retains the class.
 */
package com.jalralio.feature.moment.like.bean

import androidx.annotation.Keep

@Keep
data class PostLike constructor(
    val encrypt_member_id: String? = null,
    val avatar_url: String? = null,
    val nickname: String? = null,
    val like_detail: String? = null,
    val created_at: Long = 0,
    val has_follow: Boolean = false,
    val conversation_id: String? = null,
    val sex: Int = 0,
    val age: Int = 0
)
