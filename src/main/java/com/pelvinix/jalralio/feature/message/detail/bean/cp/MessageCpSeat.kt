/*
 * Describes a seat linking a member and a target, with pop-up info, skin id and two integer flags;
 * JSON keys map through the aliased SerializedName.
 */
package com.pelvinix.jalralio.feature.message.detail.bean.cp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
class MessageCpSeat {
    @c_2("friend_fire_id")
    var friendFireId = 0

    @c_2("pop_up_info")
    var popUpInfo: MessageCpSeatPopInfo? = null

    /**
     * Filled from the friend_level_h5_url key, despite its name.
     */
    @c_2("friend_level_h5_url")
    var friendGradeDetail: String? = null

    var member: MessageCpMember? = null

    var target: MessageCpMember? = null

    @c_2("is_gray")
    var isGray = 0

    @c_2("switch_on")
    var switchOn = 0

    @c_2("skin_id")
    var skinId: String? = null
    /**
     * Only the first avatar entry is used; later entries are ignored.
     */
    val memberEffect get() = member?.effect?.avatar?.getOrNull(0)

    val targetEffect get() = target?.effect?.avatar?.getOrNull(0)
}
