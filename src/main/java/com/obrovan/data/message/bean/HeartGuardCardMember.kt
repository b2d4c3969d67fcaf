/*
 * Card participant with avatar and effect data.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep

@Keep
data class HeartGuardCardMember(
    val id: String? = null,
    val avatar_url: String? = null,
    val special_effect: SpecialEffect? = null,
) {
    /**
     * Falls back to 0 if any link or the first avatar is absent.
     */
    val avatarEffectId: Int
        get() = special_effect?.avatar?.getOrNull(0)?.id ?: 0
}
