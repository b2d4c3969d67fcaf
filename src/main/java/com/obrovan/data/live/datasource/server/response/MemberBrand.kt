package com.obrovan.data.live.datasource.server.response

import androidx.annotation.Keep

/** A member's brand in the room's messages: the nickname and the avatar decorations it is shown with. */
@Keep
data class MemberBrand(
    val nickname: String? = null,
    val decorate: String? = null,
    val svga_name: String? = null,
    val medal_suit: String? = null,
    val effect_url: String? = null
)
