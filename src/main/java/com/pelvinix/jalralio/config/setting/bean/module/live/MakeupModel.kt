/*
 * One makeup entry: a filter name plus filter and makeup levels, all defaulting to empty or zero.
 */
package com.pelvinix.jalralio.config.setting.bean.module.live

import androidx.annotation.Keep

@Keep
data class MakeupModel(
    var filterName: String = "",
    var filterLevel: Double = 0.0,
    var makeupLevel: Double = 0.0
)
