/*
 * Event holding a single mutable message text set after construction.
 */
package com.obrovan.core.liveroom.event

import androidx.annotation.Keep

@Keep
class EventSendMessage() {
    var message = ""
}
