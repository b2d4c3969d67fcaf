/*
 * Pairs a question's numeric id with its text; id defaults to zero.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class QAGuideQuestion(
    val id: Int = 0,
    val question: String? = null
)
