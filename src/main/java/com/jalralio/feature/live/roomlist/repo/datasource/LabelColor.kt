/*
 * Holds optional start and end color strings, both null by default.
 */
package com.jalralio.feature.live.roomlist.repo.datasource

import androidx.annotation.Keep

@Keep
data class LabelColor(
    val start: String? = null,
    val end: String? = null,

    )
