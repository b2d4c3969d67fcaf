/*
 * Live-room push data mapped from JSON; source and mode have no JsonName, so their property names
 * serve as keys.
 */
package com.melnetia.jalralio.push.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
class PushBeanLiveRoom {

    @JsonName("live_id")
    var liveId: String? = null

    @JsonName("room_id")
    var roomId: String? = null

    var source: String? = null

    var mode: Int = 0

    @JsonName("member_id")
    var memberId: String? = null

    /**
     * The private setter lets outside code read recomId but not assign it.
     */
    @JsonName("recommend_key")
    var recomId: String? = null
        private set
}
