/*
 * Holds one member-to-target connection with two integer effect ids, each mapped from the
 * snake_case JSON key named in its @JsonName.
 */
package com.obrovan.core.liveroom.repo.datasource.friend

import androidx.annotation.Keep
import json.JsonName

@Keep
class FriendConnectInfo {
    @JsonName("member_id")
    var memberId: String? = null
    @JsonName("target_id")
    var targetId: String? = null
    @JsonName("start_effect_id")
    var startEffectId: Int = 0
    @JsonName("stay_still_effect_id")
    var stayStillEffectId: Int = 0
}
