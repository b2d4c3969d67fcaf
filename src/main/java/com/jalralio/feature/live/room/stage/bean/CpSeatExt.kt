/*
 * Mutable extension values for a CP seat, nested under CpSeatInfo.ext.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep

@Keep
class CpSeatExt {
    var gold: Int = 0
    var duration: Int = 0//关注剩余秒
}
