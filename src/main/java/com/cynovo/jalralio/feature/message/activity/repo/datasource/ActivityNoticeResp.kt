/*
 * Holds a notice's title, text, image URL and jump URL, each null by default.
 */
package com.cynovo.jalralio.feature.message.activity.repo.datasource

import androidx.annotation.Keep

@Keep
data class ActivityNoticeResp(
    var content: String? = null,
    var img_url: String? = null,
    var jump_url: String? = null,
    var title: String? = null,
)
