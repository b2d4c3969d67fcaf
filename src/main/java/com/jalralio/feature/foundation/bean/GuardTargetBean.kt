/*
 * Mutable pair of nullable strings, both defaulting to null.
 */
package com.jalralio.feature.foundation.bean

import androidx.annotation.Keep

@Keep
data class GuardTargetBean(
    var id: String? = null,
    var avatar_url: String? = null,
)
