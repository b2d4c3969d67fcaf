/*
 * A single exclusive post with id, creation time, text, images or video and author data. Numbers
 * default to 0 and objects to null, and this lock_show belongs to the post, apart from the
 * list-level one.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep

@Keep
data class ExclusivePostResponse(

    /**
     * 动态ID
     */
    val post_id: Int = 0,

    /**
     * 发布时间
     */
    val created_at: Long = 0,

    /**
     * 文本内容
     */
    val content: String? = null,

    /**
     * 文本锁定状态
     */
    val lock_show: Int = 0,

    /**
     * 图片
     */
    val images: List<PostImageResponse>? = null,

    /**
     * 视频
     */
    val video: PostVideoResponse? = null,

    /**
     * 用户信息
     */
    val member: PostMemberResponse? = null
)
