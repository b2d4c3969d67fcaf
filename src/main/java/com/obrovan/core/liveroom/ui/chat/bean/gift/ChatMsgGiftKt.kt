/*
 * Maps a repository Gift into the chat-side gift model.
 */
@file:JvmName("ChatMsgGiftKt")

package com.obrovan.core.liveroom.ui.chat.bean.gift

import com.obrovan.core.liveroom.repo.bean.Gift

fun Gift.toChatMsgGift(): ChatMsgGift {
    // Arguments are positional in constructor order, so giftDrawable keeps its null default.
    return ChatMsgGift(
        id, name, price, icon_url, count, is_persist, gift_type, tag, tag_icon
    )
}
