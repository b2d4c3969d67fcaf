/*
 * Single switch for add-friend-and-follow, false unless enable is set.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class AddFriendAndFollowConfig(
    val enable: Boolean = false
)
