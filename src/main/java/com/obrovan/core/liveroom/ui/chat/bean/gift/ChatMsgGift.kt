/*
 * Carries a gift for chat messages, with defaults of price 1 and count 1; count and tag_icon stay
 * mutable after construction.
 */
package com.obrovan.core.liveroom.ui.chat.bean.gift

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

/**
 * The drawable is not read from JSON and is left null unless a caller supplies one.
 */
@Keep
data class ChatMsgGift(
    val id: Int? = null,
    val name: String? = null,
    val price: Int = 1,
    val icon_url : String? = null,
    var count : Int = 1,
    val is_persist : Boolean = false,
    val gift_type : Int = 0,
    val tag : String? = null,
    var tag_icon : String? = null,
    val giftDrawable: Drawable? = null

    )
