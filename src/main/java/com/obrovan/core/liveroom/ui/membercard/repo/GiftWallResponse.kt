/*
 * Gift wall summary of collected count, icon and recent entries, all defaulted.
 */
package com.obrovan.core.liveroom.ui.membercard.repo

import androidx.annotation.Keep

@Keep
data class GiftWallResponse(
    val collect_count: Int = 0,
    val icon: String? = null,
    val recent_list: List<HonorItemBean>? = null
)
