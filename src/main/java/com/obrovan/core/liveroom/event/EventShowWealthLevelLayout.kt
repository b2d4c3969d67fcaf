package com.obrovan.core.liveroom.event

import androidx.annotation.Keep

/**
 * 显示财富等级浮层
 */
@Keep
class EventShowWealthLevelLayout
