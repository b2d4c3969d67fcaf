/*
 * Extra live room data parsed from JSON, covering gifts, the sponsor page, family, background and
 * SVIP display. Most fields keep their JSON key names, but roomBg is read from the room_bg key
 * into a LiveRoomExt.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
class LiveRoomExtBean {
    var new_version_user: Boolean = false

    var ligar_gift: FlirtGift? = null

    var sponsor_h5_url: String? = null //赞助h5地址

    /**
     * 家族信息
     */
    var family_id: Int? = null
    var family_badge: FamilyBadge? = null
    var family_subscription_special: FamilySubscriptionSpecial? = null
    @c_2("room_bg")
    var roomBg: LiveRoomExt? = null
    var svip: LiveSVip? = null
    var showLiveSvip: Boolean = false
}
