/*
 * Builds a chat-room message of type SEND_GIFT that carries a member, a target or list of targets,
 * a gift, blind-gain gifts and a family badge. Every field is nullable and starts as null.
 */
package com.obrovan.core.liveroom.repo.bean

import com.obrovan.core.liveroom.ui.chat.bean.ChatMsgMember
import com.obrovan.core.liveroom.ui.chat.bean.gift.BlindGainsGift
import com.obrovan.core.liveroom.ui.chat.bean.gift.ChatMsgGift

class GiftChatRoomMsg(
    var target: ChatMsgMember? = null,
    var member: ChatMsgMember? = null,
    var gift: ChatMsgGift? = null,
    var showReturn: Boolean? = null,
    var blindGains: List<BlindGainsGift>? = null,
    var targets: List<ChatMsgMember>? = null,
    var familyBadge: FamilyBadge? = null,
) : AbsChatRoomMsg(AbsChatRoomMsg.Type.SEND_GIFT)
