/*
 * Event class whose only field is a single emoji URL string.
 */
package com.obrovan.core.liveroom.ui.chat.event

import androidx.annotation.Keep

@Keep
class EventCollectEmoji(val url : String)
