/*
 * Holds a room background as three optional URLs (SVGA, MP4 and image), each read from its
 * serialized key.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
class LiveRoomExt {

    /**
     * 背景svga视图
     */
    @c_2("svga_url")
    var roomBgSvgaUrl: String? = null

    @c_2("mp4_url")
    var roomBgMp4Url: String? = null

    @c_2("png_url")
    var roomBgImgUrl: String? = null
}
