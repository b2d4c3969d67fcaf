/*
 * Question referenced by a notification; id must be given and is non-null, and content defaults to
 * null.
 */
package com.cynovo.jalralio.feature.message.notification.bean

import androidx.annotation.Keep

@Keep
data class QuestionDetail(
    val id: Int,
    val content: String? = null
)
