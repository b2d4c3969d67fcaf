/*
 * Holds a single required flag that Gson reads from the key following_followers, with no default.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class SysChatConfig(
    @c_2("following_followers")
    val followingFollowers: Boolean
)
