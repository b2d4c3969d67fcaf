/*
 * fast_start_enable is nullable and defaults to true, so readers must handle null separately from
 * false.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class MediaSettingModule(var registry_replace: RegistryReplace? = null,
                              var fetcher_async: FetcherAsync? = null,
                              var fast_start_enable: Boolean? = true) {
}
