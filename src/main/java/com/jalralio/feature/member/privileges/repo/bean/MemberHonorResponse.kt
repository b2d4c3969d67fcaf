/*
 * Groups two optional wall summaries of the same shape, one for honor medals and one for gifts.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class MemberHonorResponse(
        val honor_medal_wall: HonorWallResponse? = null,
        val gift_wall: HonorWallResponse? = null
)
