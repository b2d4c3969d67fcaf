/*
 * A single album photo: numeric id, image URL, and a flag marking the avatar.
 */
package com.obrovan.data.member_info.bean

import androidx.annotation.Keep

import serialization.JsonName

/**
 * <p>成员相册bean</p>
 **/
@Keep
class MemberAlbumBean {
    var id = 0
    @JsonName("img_url")
    var imgUrl: String? = null
    var isAvatar = false
}
