/*
 * Settings bean wrapping one optional AddFriendAndFollowConfig that defaults to null.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class RelationSettingModule(
    val add_friend_and_follow_config: AddFriendAndFollowConfig? = null
)
