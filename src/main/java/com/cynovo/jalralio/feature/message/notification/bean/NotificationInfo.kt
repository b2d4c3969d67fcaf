/*
 * One notification entry that nests an optional MomentInfo, MemberInfo and QuestionDetail, each of
 * which may be null.
 */
package com.cynovo.jalralio.feature.message.notification.bean

import androidx.annotation.Keep

/**
 * notification_type and notify_create_timestamp default to 0, while notify_at is a nullable
 * string.
 */
@Keep
data class NotificationInfo(
    val id: String?,
    val notification_type: Int = 0,
    //时间
    val notify_at: String?,
    val notify_create_timestamp: Long = 0,
    val preview: String?,
    val chat_id: String?,
    val moment_detail: MomentInfo?,
    val member: MemberInfo?,
    val question_detail: QuestionDetail?
)
