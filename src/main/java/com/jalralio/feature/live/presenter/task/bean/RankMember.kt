/*
 * One ranked member; the strings are nullable and effect_id defaults to 0.
 */
package com.jalralio.feature.live.presenter.task.bean

import androidx.annotation.Keep

@Keep
data class RankMember(
    val member_id: String? = null,
    val avatar: String? = null,
    val effect_id: Int = 0,
    val nickname: String? = null
)
