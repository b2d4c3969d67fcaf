/*
 * Builds a GiftChatRoomMsg for chat display from a custom message that carries gift info. It
 * copies the template, icon and members, and loads the gift icon synchronously into a 20dp square
 * drawable. If the incoming message has no member, it builds one from the gift sender and sets it
 * on that message. A null message still returns an object, with null fields and a gift count of 1.
 */
package app.chat.utils

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import app.core2.ActivityUtils
import app.image.ImageLoader
import app.util2.dpToPx
import com.obrovan.core.liveroom.repo.bean.GiftChatRoomMsg
import com.obrovan.core.liveroom.ui.chat.bean.CustomMsg
import com.obrovan.core.liveroom.ui.chat.bean.MsgMember
import com.obrovan.core.liveroom.ui.chat.bean.gift.ChatMsgGift
import com.obrovan.core.liveroom.ui.chat.bean.toChatMsgMember
import com.obrovan.core.liveroom.ui.chat.bean.toChatMsgMembers

object ChatMsgGiftUtil {

    suspend fun buildGiftChatRoomMsg(msg: CustomMsg?): GiftChatRoomMsg {
        return getGiftChatRoomMsg(msg)
    }

    private suspend fun getGiftChatRoomMsg(msg: CustomMsg?): GiftChatRoomMsg {
        val chatMsg = GiftChatRoomMsg()
        val giftEffect = msg?.gift_info
        chatMsg.msg_icon = msg?.msg_icon?:0
        chatMsg.msg_template = msg?.msg_template
        chatMsg.target = giftEffect?.target?.toChatMsgMember()
        chatMsg.member = giftEffect?.member?.toChatMsgMember()
        chatMsg.targets = giftEffect?.targets?.toChatMsgMembers()

        val context = ActivityUtils.getAppContext()
        val iconUrl = giftEffect?.icon
        // Waits for the icon bitmap to load before wrapping it in the drawable attached to the
        // gift.
        val zoomBitmap = ImageLoader.customLoadUrlSync(context, iconUrl)
        val resources: Resources = ActivityUtils.getAppContext().resources
        val bd = BitmapDrawable(resources, zoomBitmap)
        bd.setBounds(0, 0, dpToPx(20), dpToPx(20))

        // A gift id that is not numeric becomes null through toIntOrNull, and a missing count
        // defaults to 1.
        chatMsg.gift = ChatMsgGift(
            id = giftEffect?.id?.toIntOrNull(),
            name = giftEffect?.name,
            icon_url = giftEffect?.icon ?: "",
            count = giftEffect?.count ?: 1,
            giftDrawable = bd
        )
        chatMsg.bgColor = msg?.bg_color
        chatMsg.blindGains = msg?.blind_gains

        // This changes the caller's message, not chatMsg; the copied sender gets sex and age 0
        // when those are absent.
        if (msg?.member == null && msg != null) {
            val member = MsgMember()
            member.id = giftEffect?.member?.id
            member.avatar_url = giftEffect?.member?.avatar_url
            member.sex = giftEffect?.member?.sex ?:0
            member.nickname = giftEffect?.member?.nickname
            member.age = giftEffect?.member?.age ?:0
            msg.member = member
        }

        chatMsg.familyBadge = msg?.gift_info?.member?.family_badge

        return chatMsg
    }
}
