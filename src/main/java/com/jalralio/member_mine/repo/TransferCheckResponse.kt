/*
 * Pairs an optional target member with a transfer count that defaults to 0.
 */
package com.jalralio.member_mine.repo

import androidx.annotation.Keep

@Keep
data class TransferCheckResponse(
    val target_member: TransferMember? = null,
    val transfer_count: Int = 0
)
