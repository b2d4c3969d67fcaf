/*
 * Pairs a list of region strings with a tab and sub-tab index.
 */
package com.pelvinix.jalralio.config.setting.bean.tab

import androidx.annotation.Keep

@Keep
data class TabConfigForRegion(
    val regions: List<String>? = null,

    val tab_index: Int = 0,

    val sub_tab_index: Int = 0
)
