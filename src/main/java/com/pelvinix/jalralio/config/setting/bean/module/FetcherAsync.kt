/*
 * Holds one flag, okhttp_fetch_async, which defaults to false when not given.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class FetcherAsync(
    var okhttp_fetch_async: Boolean = false
)
