package com.obrovan.core.liveroom.repo.bean

/**
 * A member's new avatar decoration (frame), from a WEAR_GARLAND message.
 */
class AvatarDecorateUpdate {
    var memberId: String? = null
    var effectId: Int? = null
    var effectName: String? = null
    var effectUrl: String? = null
    var effectDefaultUrl: String? = null
}
