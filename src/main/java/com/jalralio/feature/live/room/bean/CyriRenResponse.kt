package com.jalralio.feature.live.room.bean

import androidx.annotation.Keep

@Keep
class CyriRenResponse {
    /**
     * Null, not empty, when the response has no list.
     */
    var list: MutableList<CyriRenBean>? = null
}
