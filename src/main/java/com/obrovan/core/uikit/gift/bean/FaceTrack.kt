/*
 * Data record pairing a gift id and uuid with a mutable show time and retry count.
 */
package com.obrovan.core.uikit.gift.bean

import androidx.annotation.Keep

@Keep
data class FaceTrack(
    val giftId: Int,// 礼物id
    val giftUUId: String,// 礼物uuid，唯一identifier
    var showTime: Long,// 礼物面板显示时间
    val giftName: String? = null,//礼物名字
    var retryCount: Int = 0//重试次数
)
