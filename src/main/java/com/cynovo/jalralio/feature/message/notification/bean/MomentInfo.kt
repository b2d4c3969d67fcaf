/*
 * Describes the moment a notification refers to; moment_content_type defaults to 0 when not given.
 */
package com.cynovo.jalralio.feature.message.notification.bean

import androidx.annotation.Keep

@Keep
data class MomentInfo(
    val id: String?,
    val moment_image_url: String?,
    val reply_id: String?,
    val moment_content: String?,
    val moment_content_type: Int = 0
)
