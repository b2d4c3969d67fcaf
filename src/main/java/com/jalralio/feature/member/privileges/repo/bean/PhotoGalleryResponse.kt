/*
 * Gallery list with a collected count; the list is the only parameter without a default.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class PhotoGalleryResponse(
    val collect_count: Int = 0,
    val list: List<PhotoGalleryItemResponse>
)
