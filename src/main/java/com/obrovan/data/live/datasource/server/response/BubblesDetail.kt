package com.obrovan.data.live.datasource.server.response

import androidx.annotation.Keep

/**
 * The room's chat-bubble settings: members showing a bubble, members with a see-through bubble,
 * and the bubbles' transparency.
 */
@Keep
class BubblesDetail {
    var member_list: List<String>? = null
    var member_transparency: List<String>? = null
    var bubbles_transparency: Float? = null
}
