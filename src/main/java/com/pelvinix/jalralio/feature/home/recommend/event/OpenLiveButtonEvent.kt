package com.pelvinix.jalralio.feature.home.recommend.event

import androidx.annotation.Keep

/**
 * 发送直播按钮事件
 */
@Keep
class OpenLiveButtonEvent(val showButton: Boolean = false)
