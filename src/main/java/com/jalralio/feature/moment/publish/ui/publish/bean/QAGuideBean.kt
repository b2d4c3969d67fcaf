/*
 * Guide question with an id and content, defaulting to 0 and empty.
 */
package com.jalralio.feature.moment.publish.ui.publish.bean

import androidx.annotation.Keep

@Keep
data class QAGuideBean(
        val id: Int = 0,             // 提问ID
        val content: String = "",    // 提问内容
)
