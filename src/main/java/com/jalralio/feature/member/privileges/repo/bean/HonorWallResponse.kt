/*
 * Wall summary: a collected count plus an optional list of recent honors.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class HonorWallResponse(
    val collect_count: Int = 0,
    val recent_list: List<HonorResponse>? = null
)
