/*
 * Pairs optional medal and side-effect lists of InfoBean, both null by default.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import androidx.annotation.Keep

@Keep
data class EffectInfosBean(
    val medals: List<InfoBean>? = null,
    val side_effect: List<InfoBean>? = null
)
