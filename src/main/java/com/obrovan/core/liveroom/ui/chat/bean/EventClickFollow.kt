/*
 * Holds a single targetId string that starts empty rather than null.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import androidx.annotation.Keep

@Keep
class EventClickFollow {
    var targetId: String = ""
}
