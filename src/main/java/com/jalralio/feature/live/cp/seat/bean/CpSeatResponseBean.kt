/*
 * Top-level response wrapper, with Gson mapping the cp_info key onto the seat info.
 */
package com.jalralio.feature.live.cp.seat.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
class CpSeatResponseBean {

    @c_2("cp_info")
    var cpInfo: CpSeatInfo? = null
}
