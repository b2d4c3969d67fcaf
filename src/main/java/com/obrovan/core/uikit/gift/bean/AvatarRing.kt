package com.obrovan.core.uikit.gift.bean

import androidx.annotation.Keep

/**
 * An avatar-ring gift's canvas parts: the sender tip text and the avatar image.
 */
@Keep
data class AvatarRing(
    var senderTip: String? = null,
    var avatarUrl: String? = null
)
