/*
 * Wraps a list of string ids that defaults to empty rather than null.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

@Keep
data class FriendRelationIdsBean (
        var ids: List<String> = emptyList()
)
