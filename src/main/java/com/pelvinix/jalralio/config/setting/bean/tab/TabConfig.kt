/*
 * Holds a default tab and sub-tab index plus optional per-region entries.
 */
package com.pelvinix.jalralio.config.setting.bean.tab

import androidx.annotation.Keep

@Keep
data class TabConfig(
    val tab_index: Int = 0,

    val sub_tab_index: Int = 0,

    val region_config: List<TabConfigForRegion>? = null
)
