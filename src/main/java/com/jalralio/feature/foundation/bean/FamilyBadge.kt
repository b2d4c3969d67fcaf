/*
 * icon is non-null and required; background_color and content may be null.
 */
package com.jalralio.feature.foundation.bean

import androidx.annotation.Keep

@Keep
data class FamilyBadge(
    val background_color: String?,
    val content: String?,
    val icon: String,
)
