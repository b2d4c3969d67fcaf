/*
 * Models one comment on a moment. It can sit at the top level or inside another comment's
 * level_two list. JSON-mapped fields sit in the constructor, while mutable UI state is kept in
 * body properties, such as expansion, paging, button texts and highlight. The tags_2 getter joins
 * tags with " · " and puts a relative time from created_at in place of {time}.
 */
package com.jalralio.feature.moment.display.bean

import app.timeutil.TimeFormatter
import com.jalralio.feature.moment.common.bean.PostMember
import json.JsonBean
import kb.JsonName
import strings.StringUtils

data class PostComment(
    // 评论ID
    @field:JsonName("comment_id") val id: String? = null,
    // 文字
    val content: String? = null,
    // 创建时间
    val created_at: Long = 0,
    // 评论者信息
    val member: PostMember? = null,
    // 对应帖子moment_id
    val moment_id: String? = null,
    // 标签, 其中的{time}会被替换为时间
    val tags: List<String?>? = null,
    // 二级评论列表
    val level_two: List<PostComment>? = null,
    // 二级评论读取传的父评论ID
    val parent_id: String? = null,
    // 二级评论回复评论的ID
    val reply_id: String? = null,
    var is_like: Boolean = false,
    // 评论是否有更多
    var has_more: Boolean = false,
    // 二级评论总数
    var comment_count: Int = 0,
    // 回复评论的信息
    var replied_member: PostMember? = null,
) : JsonBean() {
    // 是否是一级评论
    var isOneLevel: Boolean = false

    // 发送二级评论
    var isSentSubComment: Boolean = false

    // 评论是否展开(默认收起)
    var isExpand: Boolean = false

    // 是否是博主赞
    var moment_author_like: Boolean = false

    // 评论的点赞总数
    var like_count: Int = 0

    // 二级评论第一页
    var isLoadMoreFirstPage: Boolean = false

    // 展开二级评论按钮文字
    var moreCommentBtnText: String? = null

    // 是否高亮显示
    var showHighlight: Boolean = false

    // 收起按钮文字
    var putAwayBtnText: String? = null

    // 页码
    var page: Int = 1

    // 标签以" · "拼接, 并把{time}替换为格式化后的创建时间
    val tags_2: String?
        get() =
            if (created_at > 0) {
                // The time is formatted only when created_at is positive. For example, tags
                // ["{time}", "Beijing"] become the formatted time, then " · Beijing".
                val time = TimeFormatter.formatRelativeTime(
                    created_at
                )
                tags?.joinToString(" · ")?.let { StringUtils.replace(it, "{time}", time) }
            } else {
                // With no timestamp, {time} is replaced by an empty string and the separators are
                // kept. Null tags give null through the safe calls.
                tags?.joinToString(" · ")?.let { StringUtils.replace(it, "{time}", "") }
            }

    companion object {
        private const val serialVersionUID = 1L
    }
}
