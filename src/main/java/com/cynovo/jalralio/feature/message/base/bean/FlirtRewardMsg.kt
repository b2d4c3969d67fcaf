/*
 * Holds a reward message's optional icon, content text and status, each defaulting to null.
 */
package com.cynovo.jalralio.feature.message.base.bean

import androidx.annotation.Keep

@Keep
data class FlirtRewardMsg(
    val icon: String? = null,
    val content: String? = null,
    val status: String? = null
)
