package com.obrovan.data.message.bean.im

import androidx.annotation.Keep

/**
 * 更新
 */
@Keep
data class IMFollowRefresh(val targetId: String): AbsIMMsg()
