package com.jalralio.feature.foundation.bean

import androidx.annotation.Keep

/**
 * @description 用户信息item
 */
@Keep
data class ProfileBean(val iconResId: Int, val content: String)
