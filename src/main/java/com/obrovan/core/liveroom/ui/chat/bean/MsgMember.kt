/*
 * Describes a chat message sender: identity, avatar, sex, age, couple info and family badge,
 * filled from JSON.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import androidx.annotation.Keep
import com.obrovan.core.liveroom.repo.bean.CpInfo
import com.obrovan.core.liveroom.repo.bean.FamilyBadge
import json.JsonBean

@Keep
class MsgMember : JsonBean() {
    var id: String? = null
    var nickname: String? = null
    var avatar_url: String? = null
    var sex: Int = 0
    var age: Int = 0
    var cp_info: CpInfo? = null
    /**
     * Nullable, so a missing value stays distinct from false.
     */
    var is_new_male: Boolean? = null
    var family_badge: FamilyBadge? = null
}
