/*
 * Mutable event holding two avatar URLs, a top effect URL, a title, and a refresh flag that
 * defaults to false.
 */
package com.obrovan.core.liveroom.ui.chat.event

import androidx.annotation.Keep

@Keep
class EventHutEffect(
    var member_avatar : String?,
    var target_avatar : String?,
    var top_effect_url : String?,
    var title : String?,
    var isRefresh : Boolean = false
)
