/*
 * Pairs a guard level image with the guard target's details.
 */
package com.obrovan.core.liveroom.ui.membercard.repo

import androidx.annotation.Keep

@Keep
data class GuardInfoBean(
    val level_img: String? = null,//等级动态图
    val target: GuardTargetBean? = null
) {
}
