package com.jalralio.feature.live.cp.seat.bean

import androidx.annotation.Keep

@Keep
class DorlaTraEffectAvatar {

    /**
     * Only the first entry is read, by DorlaTraMember.effectRes.
     */
    var avatar: List<CpEffect>? = null
}
