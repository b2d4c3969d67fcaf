package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

/** The WEAR_GARLAND chat-room message: the members whose avatar frame changed. */
@Keep
class IMAvatarDecorate {
    var special_effect_members: List<DecoratedMember>? = null

    @Keep
    class DecoratedMember {
        var id: String? = null
        var avatar_frame: AvatarFrame? = null
    }
}
