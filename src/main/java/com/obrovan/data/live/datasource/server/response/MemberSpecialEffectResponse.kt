/*
 * Groups three optional special-effect entries for a member: avatar frame, mic-seat decoration and
 * bubble, each null by default.
 */
package com.obrovan.data.live.datasource.server.response

import json.JsonBean

class MemberSpecialEffectResponse: JsonBean(){
    var avatar_frame: SpecialEffectResponse?=null // 头像挂件
    var on_mic: SpecialEffectResponse?=null // 麦位装饰
    var bubble_bg_url: SpecialEffectResponse? = null // 气泡
}
