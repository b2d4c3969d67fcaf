/*
 * One invite tag; LiveInviteData picks the friend tag by matching its type to "friend_tag".
 */
package com.jalralio.feature.live.api.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LiveInviteTag(
        val icon: Int = 0,
        val content: String? = null,
        val color: String? = null,
        val url: String? = null,
        val type: String? = null
) : Serializable
