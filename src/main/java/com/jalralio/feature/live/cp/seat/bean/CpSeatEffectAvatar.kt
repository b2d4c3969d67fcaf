package com.jalralio.feature.live.cp.seat.bean

import androidx.annotation.Keep

@Keep
class CpSeatEffectAvatar {

    /**
     * Only the first entry is read, by CpSeatMember.effectRes.
     */
    var avatar: List<CpEffect>? = null
}
