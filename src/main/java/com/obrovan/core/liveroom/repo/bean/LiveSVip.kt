package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

/**
 * 直播间svip展示数据
 */
@Keep
data class LiveSVip(
    val popup_status: Int = 0,
)
