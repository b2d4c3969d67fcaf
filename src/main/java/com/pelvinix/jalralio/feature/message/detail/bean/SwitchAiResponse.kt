package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep

/**
 * AI开关
 */
@Keep
data class SwitchAiResponse  (
    val is_show: Boolean = false,
    val switch_status: String? = null
)
