/*
 * One side of a CP seat: id, nickname, avatar URL and nested effect data.
 */
package com.jalralio.feature.live.cp.seat.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
class CpSeatMember {

    var id: String? = null

    var nickname: String? = null

    @c_2("avatar_url")
    var avatar: String? = null

    var effect: CpSeatEffectAvatar? = null

    /**
     * 	会员头像框
     */
    fun effectRes(): CpEffect? {
        // Null when the effect, its list or the first entry is missing; getOrNull avoids an index
        // error on an empty list.
        return effect?.avatar?.getOrNull(0)
    }
}
