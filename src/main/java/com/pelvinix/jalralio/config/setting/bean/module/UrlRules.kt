/*
 * Nullable allow, block and system URL rule lists, plus two flags that both default to false.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class UrlRules(
    val use_allow_rules: Boolean = false,
    val allow_rules: List<String>? = null,
    val block_rules: List<String>? = null,
    val system_rules: List<String>? = null,
    val close_after_system_handled: Boolean = false
)
