/*
 * Holds a target id and moment id for a post share request, kept as is at build time.
 */
package com.jalralio.feature.moment.share.bean

import androidx.annotation.Keep

@Keep
data class PostShareRequest(
    val target_id: String,
    val moment_id: Int
)
