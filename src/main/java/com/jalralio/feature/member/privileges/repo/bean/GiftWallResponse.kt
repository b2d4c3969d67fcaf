/*
 * Combines the member, gift wall data, photo gallery and rule URL; each part is null when the
 * input omits it.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class GiftWallResponse(
    val member: GiftWallMember? = null,
    val gift_wall: GiftWallDataResponse? = null,
    val photo_gallery: PhotoGalleryResponse? = null,
    val rule_url:String? = null,
)
