/*
 * A list of exclusive posts plus a list-level lock_show flag; the list defaults to null and the
 * flag to 0.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep

@Keep
data class ExclusivePostListResponse(

    /**
     * list
     */
    val list: List<ExclusivePostResponse>? = null,

    /**
     * 隐藏内容展示状态
     */
    val lock_show: Int = 0
)
