/*
 * Holds a two-person CP seat's state, parsed by Gson from snake_case keys: both members, purchase
 * terms, flags and score text. Helper methods turn integer flags into booleans, and the goldCount
 * getter picks the text to show.
 */
package com.jalralio.feature.live.cp.seat.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import text.isNullOrEmpty

@Keep
class CpSeatInfo {
    @c_2("up_seat_id")
    var upSeatId: String? = null

    var countdown: Int = 0

    /**
     * 双人房座位样式ID
     */
    @c_2("skin_id")
    var skinId: String? = null

    /**
     * 	双人房座位-左标
     */
    var member: CpSeatMember? = null

    /**
     * 	双人房座位-右标
     */
    var target: CpSeatMember? = null

    @c_2("is_gray")
    var gray: Int = 0

    @c_2("switch_on")
    var switchOn: Int = 0

    /**
     * 用户购买CP房间相关信息
     */
    var ext: CpSeatExt? = null

    /**
     * True when either side is missing, so only a seat with both members counts as filled.
     */
    fun cpSeatEmpty(): Boolean {
        return member == null || target == null
    }

    fun cpSeatOff(): Boolean {
        return switchOn == 0
    }

    /**
     * 发光
     */
    fun lighting(): Boolean {
        // Any is_gray value other than 1, including the default 0, reads as not lit.
        return gray == 1
    }

    var duration: Int = 0

    @c_2("display_score")
    var displayScore: String? = null

    /** 优先返回displayScore，否则返回金币数，都为空时返回"0" **/
    @c_2("gold_count")
    var goldCount: String = ""
        get() {
            if (displayScore.isNullOrEmpty()) {
                return if (field.isNullOrEmpty()) "0"
                else field.orEmpty()
            }
            // The !! is needed because a mutable property cannot be smart-cast after the check.
            return displayScore!!
        }
}
