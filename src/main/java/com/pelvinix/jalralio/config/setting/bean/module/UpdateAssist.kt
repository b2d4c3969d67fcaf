/*
 * Optional path list and a per-day maximum defaulting to 3, mapped from snake_case JSON keys.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class UpdateAssist(
    @c_2("path_list")
    val pathList: List<String>? = null,
    @c_2("max_per_day")
    val maxPerDay: Int = 3
)
