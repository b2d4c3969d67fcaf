/*
 * Guard target's id, avatar URL and effect, each nullable and null by default.
 */
package com.obrovan.core.liveroom.ui.membercard.repo

import androidx.annotation.Keep
import com.jalralio.data.bean.EffectBean

@Keep
data class GuardTargetBean(
    var id: String? = null,
    var avatar_url: String? = null,
    var special_effect: EffectBean? = null  // 头像特效
) {
}
