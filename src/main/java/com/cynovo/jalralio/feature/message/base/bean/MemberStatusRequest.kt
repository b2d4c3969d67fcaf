/*
 * Pairs a list of target ids with a status_type that defaults to 0.
 */
package com.cynovo.jalralio.feature.message.base.bean

import androidx.annotation.Keep

@Keep
data class MemberStatusRequest(
    val target_ids: MutableList<String>,
    val status_type: Int = 0
)
