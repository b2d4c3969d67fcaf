/*
 * Describes one awarded title, with its reward timestamp and expiry text.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class TitleWallItem(
    val id: Int = 0,
    val name: String? = null,
    val icon: String? = null,
    val reward_timestamp: Long = 0,     //奖励时间戳
    val expire_times: String? = null    //过期时间
)
