/*
 * Defines the base for chat-room messages, holding sender identity, appearance and effect
 * resources, colours and template fields. The message kind is fixed at construction, while every
 * other field is mutable and starts null or zero until it is filled in later.
 */
package com.obrovan.core.liveroom.repo.bean

import com.obrovan.core.liveroom.ui.chat.bean.BtnBean
import com.obrovan.core.liveroom.ui.chat.bean.ImageMedalBean
import com.obrovan.core.liveroom.ui.chat.bean.msg.ChatMsgTemplate

/**
 * Subclasses choose the type once through the constructor, and it cannot change afterwards.
 */
abstract class AbsChatRoomMsg(val type: Type) {

    var id: String? = null
    var uid: String? = null // 用户 ID
    var nickname: String? = null
    var gender: Int = 0
    var age: Int = 0
    var avatarUrl: String? = null
    var effectUrl: String? = null
    var effectId: Int? = null
    var svgaName: String? = null
    var bottomContent: String? = null
    var bottomBtn: BtnBean? = null
    var imageMedals: MutableList<ImageMedalBean>? = null
    var family_badge: FamilyBadge? = null
    var medal_suit: String? = null
    var cp_info: CpInfo? = null
    var decorate: String? = null
    var bgColor: String? = null
    var contentColor: String? = null
    var sex: Int = 0

    var msg_template: ChatMsgTemplate? = null

    var bgImgUrl: String? = null
    var msg_icon: Int = 0
    /**
     * These Int resource fields default to 0 until a resource is assigned.
     */
    var bgResId: Int = 0
    var btnLeftTopResId: Int = 0
    var btnRightBottomResId: Int = 0

    // Note: 谨慎调整顺序
    enum class Type {
        TEXT, IMAGE, ENTER_ROOM, SEND_GIFT, CUSTOM,
    }
}
