/*
 * One gallery entry in a list, with its icon, name, status code and current-over-total progress
 * counters.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class PhotoGalleryItemResponse(
    val id: Int = 0,
    val icon: String? = null,
    val name: String? = null,
    val status: Int = 0,
    val current: Int = 0,
    val total: Int = 0
)
