/*
 * Response wrapper whose cp_info key maps to a nullable CpSeatInfo.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
class CpSeatResponseBean {
    @c_2("cp_info")
    var cpInfo: CpSeatInfo? = null
}
