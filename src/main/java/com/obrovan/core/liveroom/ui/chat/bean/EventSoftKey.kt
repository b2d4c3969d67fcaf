package com.obrovan.core.liveroom.ui.chat.bean

import androidx.annotation.Keep

/**
 * Posted by the room input when the soft keyboard opens (up) or closes, with its height in px.
 */
@Keep
class EventSoftKey(val up: Boolean, val keyBoardHeight: Int)
