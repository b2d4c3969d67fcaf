/*
 * Converts two member sources into the gift panel's GiftPanelMember. Each conversion copies the
 * id, the member number as text, the avatar, the nickname and the gender, and sets the selection
 * flag.
 */
package app.gift.model

import app.live.model2.LiveMember
import com.obrovan.gift_panel.giftpanel.bean.GiftPanelMember

/**
 * GiftSendTargetBean 转成礼物面板的 GiftPanelMember
 */
fun GiftSendTargetBean.toGiftPanelMember(): GiftPanelMember {
    return GiftPanelMember().apply {
        id = targetId
        member_num = memberId.toString()
        avatar_url = avatar
        // The label picks the source's nickname, because unqualified it would resolve to the new
        // object's own property.
        nickname = this@toGiftPanelMember.nickname
        sex = gender
        isSelected = this@toGiftPanelMember.isChecked
    }
}

fun LiveMember.toGiftPanelMember(selected: Boolean): GiftPanelMember {
    return GiftPanelMember().apply {
        id = member.id
        member_num = member.memberId.toString()
        avatar_url = member.avatar
        nickname = member.nickname
        sex = member.gender
        isSelected = selected
    }
}
