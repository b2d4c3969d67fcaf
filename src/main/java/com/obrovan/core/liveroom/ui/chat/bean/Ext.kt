/*
 * Holds extra attributes carried with a chat message sender, such as medals, nameplate, relations,
 * badges, brand data and paid mic info, as mutable JsonBean fields that default to null.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import com.obrovan.core.liveroom.repo.bean.FamilyBadge
import com.obrovan.data.live.datasource.server.response.MemberBrand
import json.JsonBean

class Ext : JsonBean() {

    var enter_room_button: EnterRoomBtn? = null
    var medals: List<Int>? = null
    var medal_list: ArrayList<String>? = null
    var nameplate: NamePlate? = null
    var nobel: String? = null
    var relations: ArrayList<String>? = null
    /**
     * Defaults to -1 when absent. HoldManGuest.getConsumeGradeDrawable returns null for it and
     * draws only levels 1 through 5.
     */
    var gravity_level: Int = -1
    var type: String? = null
    var is_birthday: Boolean = false
    var peach: PeachBean? = null
    var family_badge: FamilyBadge? = null
    var brand: MemberBrand? = null
    var extend_brand_v2:ExtendBrandBean? = null

    var pay_mic_info: PayMicInfo? = null


}
