/*
 * Holds one notice entry: id, nested notice content and creation timestamp, all nullable.
 */
package com.cynovo.jalralio.feature.message.activity.repo.datasource

import androidx.annotation.Keep

@Keep
data class ActivityNoticeInfoResp(
    var id: String? = null,
    var activity_notice: ActivityNoticeResp? = null,
    var notify_create_timestamp: Long? = null,
)
