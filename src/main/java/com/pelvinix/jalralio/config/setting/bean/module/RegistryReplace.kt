/*
 * Settings bean with one mutable Boolean flag that defaults to false.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class RegistryReplace(
    var resize_model_replace: Boolean = false,
)
