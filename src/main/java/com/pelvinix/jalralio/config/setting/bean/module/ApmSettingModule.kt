/*
 * Pairs optional FireBaseConfig and VolcengineConfig values, both null by default.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class ApmSettingModule(
    var firebase: FireBaseConfig? = null,
    var volcengineConfig: VolcengineConfig? = null
)
