/*
 * Holds two string-keyed status maps, either of which may be null.
 */
package com.cynovo.jalralio.feature.message.base.bean

import androidx.annotation.Keep

@Keep
data class MemberLiveStatusResponse(
    val user_live_status: Map<String, LiveStatusResponse>?,
    val user_online_status: Map<String, Int>?,
)
