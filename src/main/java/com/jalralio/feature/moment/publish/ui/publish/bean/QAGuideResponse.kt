/*
 * Response pairing an id with a question that may be null.
 */
package com.jalralio.feature.moment.publish.ui.publish.bean

import androidx.annotation.Keep

@Keep
data class QAGuideResponse(
        val id: Int = 0,
        val question: String? = null
)
