/*
 * Immutable reply of five optional strings, from titles to button text, each null when absent.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class CashOutResponse(
    val first_title : String? = null,
    val second_title : String? = null,
    val route : String? = null,
    val diamond : String? = null,
    val button_content : String? = null
)
