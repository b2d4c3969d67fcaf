/*
 * Wraps the question list, which stays null when no questions are supplied.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class QAGuideResponse(
    val questions: List<QAGuideQuestion>? = null
)
