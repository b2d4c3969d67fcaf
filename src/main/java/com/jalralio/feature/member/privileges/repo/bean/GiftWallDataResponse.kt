/*
 * Gift wall summary: a collected count that defaults to 0, plus an optional item list.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class GiftWallDataResponse(
    val collect_count: Int = 0,
    val list: List<GiftWallItemResponse>? = null,
)
