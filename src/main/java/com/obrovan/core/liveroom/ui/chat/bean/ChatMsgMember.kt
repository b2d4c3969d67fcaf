/*
 * Plain holder for a chat member's profile fields plus its decoration fields.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import androidx.annotation.Keep

/**
 * All parameters have defaults, so a no-argument constructor also exists.
 */
@Keep
data class ChatMsgMember(var id: String? = "", var sex: Int = 0, var memberId: String? = null, var avatarUrl: String? = null, var nickname: String? = null, var decorate: String? = null, var svgaName: String? = null, var medalSuit: String? = null, var effectUrl: String? = null, var age: Int = 0)
