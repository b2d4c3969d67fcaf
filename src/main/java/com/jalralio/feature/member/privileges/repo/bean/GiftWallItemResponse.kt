/*
 * Describes one gift on the wall: its icon, name, level icon and two background images, with
 * numeric fields defaulting to 0.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class GiftWallItemResponse(
        val id: Int = 0,
        val icon: String? = null,
        val name: String? = null,
        val status: Int = 0,
        val current: Int = 0,
        val price: Int = 0,
        val level_icon: String? = null,
        val background_url: String? = null,
        val background_back_url: String? = null,
)
