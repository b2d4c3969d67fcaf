/*
 * Purchase terms nested as ext inside CpSeatInfo, parsed with default zeros.
 */
package com.jalralio.feature.live.cp.seat.bean

import androidx.annotation.Keep

@Keep
class CpSeatExt {

    /**
     * 双人CP房间-有效时长
     */
    var duration: Int = 0
    /**
     * 购买CP房间->所需金币价格
     */
    var gold: Int = 0
}
