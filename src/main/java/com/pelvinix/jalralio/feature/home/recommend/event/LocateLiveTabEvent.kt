package com.pelvinix.jalralio.feature.home.recommend.event

import androidx.annotation.Keep

/**
 * 定位直播tab事件
 */
@Keep
class LocateLiveTabEvent(val tabId: Int)
