/*
 * Detail of one photo gallery: its collection progress as current against total, a status code, a
 * collector count, and optional rewards, gift items and background image URL.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class PhotoGalleryDetailResponse(
    val id: Int = 0,
    val name: String? = null,
    val icon: String? = null,
    val current: Int = 0,
    val total: Int = 0,
    val status: Int = 0,
    val collect_member_count: Int = 0,
    val rewards: RewardsResponse? = null,
    val gift_list: List<GiftWallItemResponse>? = null,
    val background_url: String? = null
)
