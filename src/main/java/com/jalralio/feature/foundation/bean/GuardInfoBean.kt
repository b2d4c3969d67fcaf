/*
 * Both fields default to null, allowing construction with no arguments.
 */
package com.jalralio.feature.foundation.bean

import androidx.annotation.Keep

@Keep
data class GuardInfoBean(
    val level_img: String? = null,
    val target: GuardTargetBean? = null
)
