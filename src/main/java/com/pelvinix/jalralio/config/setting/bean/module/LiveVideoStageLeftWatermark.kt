/*
 * Carries one optional watermark URL, null when none is supplied.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class LiveVideoStageLeftWatermark(val watermark_url: String? = null) {
}
