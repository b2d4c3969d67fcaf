/*
 * Holds one float-screen banner: background effect id, icon images, title and content text, button
 * settings, click type and target, and display duration, which CalteDexPlayView reads when showing
 * it.
 */
package com.jalralio.feature.live.room.caltedex.bean

import androidx.annotation.Keep

@Keep
class FloatScreen {
    var effectId: Int = 0
    var headIcon: String? = null
    var targetHeadIcon: String? = null
    var title: String? = null
    var contentText: String? = null
    var tailIcon: String? = null
    var showButton: Boolean? = null
    var buttonText: String? = null
    var buttonClickType: Int? = null
    var buttonClickJump: String? = null
    var showDuration: Long? = null

}
