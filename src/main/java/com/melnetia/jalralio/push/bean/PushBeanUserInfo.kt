/*
 * Push payload carrying only a target user id, read from target_id.
 */
package com.melnetia.jalralio.push.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
class PushBeanUserInfo {

    @JsonName("target_id")
    var targetId: String? = null
}
