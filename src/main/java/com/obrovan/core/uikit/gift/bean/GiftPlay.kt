/*
 * Data record for one gift to play: ids and name, a mutable retry count, a play type defaulting to
 * NORMAL, an optional avatar ring and element list, and a scene string defaulting to empty.
 */
package com.obrovan.core.uikit.gift.bean

import androidx.annotation.Keep
import app.bean.BeanConfig

@Keep
data class GiftPlay(
    val giftId: Int,// 礼物id
    val giftUUId: String,// 礼物uuid，唯一identifier
    val giftName: String? = null,//礼物名字
    var retryCount: Int = 0,//重试次数
    var playType: PlayType = PlayType.NORMAL,//播放类型
    var avatarRing: AvatarRing? = null,//头像框，用于组装礼物画布
    var elements: List<BeanConfig>? = null,//画布元素，用于组装礼物画布
    var scene: String = "",// 礼物播放场景
)
