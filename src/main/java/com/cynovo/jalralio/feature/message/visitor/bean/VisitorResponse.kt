/*
 * One visit: read time as text and timestamp, view count, preview, button label, visiting member,
 * chat id.
 */
package com.cynovo.jalralio.feature.message.visitor.bean

import androidx.annotation.Keep

@Keep
data class VisitorResponse(
    val id: Int = 0,
    val read_at: String?,
    val look_num: Int = 0,
    val preview: String?,
    val button_name: String?,
    val read_at_timestamp: Long = 0L,
    val member: MemberResponse?,
    val chat_id: String?,
    val recommend_key: String?
)
