/*
 * Sensor switch defaulting to false, plus an optional list Gson maps from white_list.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class SensorConfig(
    val state: Boolean = false,
    @c_2("white_list")
    val whiteList: List<String>? = null
)
