/*
 * Models one moment in the feed: its author, text, media, counters, tags, effect and exposure
 * data, plus fields set outside the constructor for conversation, like state and relation. The
 * hand-written equals and hashCode cover only constructor properties, so conversation_id, is_like
 * and relation_type never affect equality; toggling is_like leaves two posts equal. Helpers derive
 * UI state from the data: whether the post belongs to the logged-in account, whether a follow
 * button is shown, and a tag line with the publish time filled in.
 */
package com.jalralio.feature.moment.common.bean

import androidx.annotation.Keep
import app.account.AccountManager
import app.timeutil.TimeFormatter
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.jalralio.data.bean.EffectBean
import json.JsonBean
import serialization.JsonName

/**
 * 动态
 */
@Keep
data class Post(
    var moment_id: String? = null,
    var member: PostMember? = null,
    var content: String? = null,
    var like_count: Int = 0,
    var created_at: Long = 0L,
    var moment_images: List<MomentImage>? = null,
    var moment_video: MomentVideo? = null,
    var comment_count: Int = 0,
    //观看人数
    val read_count: Int = 0,
    val time_desc: String? = null,

    val tags: List<String>? = null,
    /**
     * 推荐动态
     */
    @JsonName("recommend_key")
    val recom_id: String? = null,

    /**
     * 特效
     */
    val effect: EffectBean? = null,
    /**
     * 点赞的人的头像
     */
    var like_avatars: List<String>? = null,

    var videoInfo: VideoInfo? = null,
    /**
     * 公共曝光字段
     */
    val expose_id: String? = null,
) : JsonBean() {

    /**
     * 会话id
     */
    var conversation_id: String? = null

    /**
     * 是否点赞
     */
    var is_like: Boolean = false

    /**
     * Raw relation value, read only by showFollowBtn through RelationType.
     */
    var relation_type: String? = null

    /**
     * 是否是当前用户的帖子
     */
    fun isCurrMemberMoment(): Boolean {
        // Compares member id with AccountManager.uid case-sensitively. A null member or id never
        // counts as the current user's post.
        return member?.id != null && member?.id.equals(AccountManager.uid, false)
    }

    /**
     * Shows the follow button only when the relation maps to FOLLOWED or NONE; any other relation
     * type hides it.
     */
    fun showFollowBtn(): Boolean {
        // Null becomes an empty string before lookup, and RelationType.fromValue decides what that
        // maps to.
        val relationType = RelationType.fromValue(relation_type ?: "")
        return relationType == RelationType.FOLLOWED || relationType == RelationType.NONE
    }

    /**
     * Lists such as moment_images and tags compare by content and order, so rebuilt lists with the
     * same items still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Post) {
            return false
        }
        if (moment_id != other.moment_id) {
            return false
        }
        if (member != other.member) {
            return false
        }
        if (content != other.content) {
            return false
        }
        if (like_count.compareTo(other.like_count) != 0) {
            return false
        }
        if (created_at.compareTo(other.created_at) != 0) {
            return false
        }
        if (moment_images != other.moment_images) {
            return false
        }
        if (moment_video != other.moment_video) {
            return false
        }
        if (comment_count.compareTo(other.comment_count) != 0) {
            return false
        }
        if (read_count.compareTo(other.read_count) != 0) {
            return false
        }
        if (time_desc != other.time_desc) {
            return false
        }
        if (tags != other.tags) {
            return false
        }
        if (recom_id != other.recom_id) {
            return false
        }
        if (effect != other.effect) {
            return false
        }
        if (like_avatars != other.like_avatars) {
            return false
        }
        if (videoInfo != other.videoInfo) {
            return false
        }
        if (expose_id != other.expose_id) {
            return false
        }
        return true
    }

    /**
     * Mirrors equals field by field, using multiplier 31 and 0 for nulls, so equal posts share a
     * hash; any field added to one method must be added to the other.
     */
    override fun hashCode(): Int {
        var result: Int = moment_id?.hashCode() ?: 0
        result = result * 31 + (member?.hashCode() ?: 0)
        result = result * 31 + (content?.hashCode() ?: 0)
        result = result * 31 + like_count.hashCode()
        // Long.hashCode mixes the high and low 32 bits, so a created_at of 0 contributes 0.
        result = result * 31 + created_at.hashCode()
        result = result * 31 + (moment_images?.hashCode() ?: 0)
        result = result * 31 + (moment_video?.hashCode() ?: 0)
        result = result * 31 + comment_count.hashCode()
        result = result * 31 + read_count.hashCode()
        result = result * 31 + (time_desc?.hashCode() ?: 0)
        result = result * 31 + (tags?.hashCode() ?: 0)
        result = result * 31 + (recom_id?.hashCode() ?: 0)
        result = result * 31 + (effect?.hashCode() ?: 0)
        result = result * 31 + (like_avatars?.hashCode() ?: 0)
        result = result * 31 + (videoInfo?.hashCode() ?: 0)
        result = result * 31 + (expose_id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Logs identity, author, text, counts and time only; media, tags and flags are not
        // printed.
        return "Moment(moment_id:$moment_id,member:$member,content:$content,like_count:$like_count,create_at:$created_at，comment_count=$comment_count)"
    }

    /**
     * 标签用 " · " 拼接，并将 {time} 替换为发布时间
     */
    val tagsForDetail
        get() = if (created_at > 0) {
            // Example: tags ["a", "{time}"] join to "a · {time}", and the placeholder becomes the
            // relative time formatted from created_at.
            val time = TimeFormatter.formatRelativeTime(created_at)
            tags?.joinToString(" · ")?.replace("{time}", time)
        } else {
            // With no positive created_at, the placeholder is removed, so ["a", "{time}"] yields
            // "a · "; null tags give null.
            tags?.joinToString(" · ")?.replace("{time}", "")
        }

    /**
     * Computes the same string as tagsForDetail.
     */
    val tagsForDetail2
        get() = if (created_at > 0) {
            val time = TimeFormatter.formatRelativeTime(created_at)
            tags?.joinToString(" · ")?.replace("{time}", time)
        } else {
            tags?.joinToString(" · ")?.replace("{time}", "")
        }

    private val serialVersionUID = 1L;
}
