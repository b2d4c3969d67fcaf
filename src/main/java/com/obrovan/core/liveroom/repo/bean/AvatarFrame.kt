package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

/**
 * 头像框
 */
@Keep
class AvatarFrame {
    var gift_id: Int? = null // 礼物ID
    var dynamic: String? = null // 动态头像框 URL
    var static: String? = null // 静态头像框URL
}
