/*
 * Wraps an optional EffectConfig, which stays null unless a value is supplied.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class EffectSettingModule(
    var android_effect_config: EffectConfig? = null,
)
