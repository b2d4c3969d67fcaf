/*
 * Nullable Android UI flag; null means enable_tablayout_v2 was never set.
 */
package com.pelvinix.jalralio.config.setting.bean.android

import androidx.annotation.Keep
import serialization.JsonName

@Keep
data class UikitConfig(
    @JsonName("enable_tablayout_v2")
    val enable_tablayout_v2: Boolean? = null
)
