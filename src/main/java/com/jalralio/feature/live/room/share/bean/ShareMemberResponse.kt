/*
 * Nullable member fields with null defaults; @Keep stops R8 from renaming them.
 */
package com.jalralio.feature.live.room.share.bean

import androidx.annotation.Keep

@Keep
data class ShareMemberResponse(
    val id: String? = null,
    val nickname: String? = null,
    val avatar_url: String? = null,
)
