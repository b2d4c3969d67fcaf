/*
 * Sender profile nested in a message push; numeric fields default to 0, and only member_id has a
 * renamed JSON key.
 */
package com.melnetia.jalralio.push.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
class PushBeanMessageMemberInfo {

    var sex: Int = 0
    var age: Int = 0
    var height: Int = 0
    var nickname: String? = null
    var avatar: String? = null
    @JsonName("member_id")
    var memberId: String? = null
}
