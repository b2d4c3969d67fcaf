/*
 * Create-member response; im_token and member_id are read from snake_case JSON keys through
 * JsonName.
 */
package com.jalralio.feature.register.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
class CreateMemberResp {
    @JsonName("im_token")
    var imToken: String? = null

    var token: String? = null

    @JsonName("member_id")
    var memberId: String? = null
    var code: String? = null
}
