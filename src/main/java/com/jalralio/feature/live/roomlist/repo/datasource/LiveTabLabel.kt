/*
 * Holds a nullable type and value pair; @Keep stops shrinking from renaming them.
 */
package com.jalralio.feature.live.roomlist.repo.datasource

import androidx.annotation.Keep

@Keep
data class LiveTabLabel(
    val type: String? = null,
    val value: String? = null,
)
