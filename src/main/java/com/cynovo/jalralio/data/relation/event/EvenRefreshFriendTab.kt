/*
 * Single-field payload holding a friend type string; @Keep stops shrinking from removing it.
 */
package com.cynovo.jalralio.data.relation.event

import androidx.annotation.Keep

@Keep
data class EvenRefreshFriendTab(
    val friendType: String,
)
