/*
 * Holds the live status of a user's room. The three integer fields default to 0, while the id and
 * desc strings have no default and must be passed.
 */
package com.cynovo.jalralio.feature.message.base.bean

import androidx.annotation.Keep

@Keep
data class LiveStatusResponse(
    val user_id: String?,
    val room_id: String?,
    val live_id: String?,
    val status: Int = 0,
    val mode: Int = 0,
    val is_owner: Int = 0,
    val desc: String?,
    val recommend_key: String? = null
)
