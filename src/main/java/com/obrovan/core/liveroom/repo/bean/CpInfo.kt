/*
 * Display data for a CP badge, and @Keep stops code shrinking from removing it.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

@Keep
data class CpInfo(
    // 图标地址
    val level_img: String,
    // CpRichText
    val content: String,
    // 文字颜色
    val content_color: String
)
