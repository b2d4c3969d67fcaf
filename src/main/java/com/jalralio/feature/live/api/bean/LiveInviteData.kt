/*
 * One live-room invitation: the inviter's profile, the room and mic to join, dialog text,
 * countdown, tags and label. It is Serializable so it can be passed whole, and its helpers read
 * only its own fields.
 */
package com.jalralio.feature.live.api.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LiveInviteData(
        var roomId: String? = null,
        var liveId: String? = null,
        var mode: Int = 0,
        val memberId: String? = null,
        val avatarUrl: String? = null,
        val nickname: String? = null,
        val sex: Int = 0,
        val age: Int = 0,
        val location: String? = null,
        val micId: Int = 0,
        val micType: String? = null,
        val dialogDesc: String? = null,
        val dialogButton: String? = null,
        // 倒计时
        val countdown: Int = 0,
        // 是否自动上麦
        val isAutoApplyMic: Boolean = false,
        val source: String? = "invite_pop",
        val recomId: String = "",
        val fireworksStatus: Int = 0,
        val testGroup: String? = null,
        // 其他人的头像
        val otherAvatars: List<String>? = null,
        // 是否在直播
        val isLiving: Boolean = false,
        // 邀请标签
        val tags: List<LiveInviteTag>? = null,
        val liveLabel: LiveLabel? = null,

        val face_auth: Int = 0,
) : Serializable {
        /**
         * Returns the first tag whose type equals "friend_tag", or null when tags is null or
         * nothing matches.
         */
        fun getFriendTag(): LiveInviteTag? = tags?.find { it.type == "friend_tag" }

        /**
         * True only when face_auth is exactly 1; the default 0 and any other value give false.
         */
        fun isFaceAuth(): Boolean = face_auth == 1
        // testGroup 为 2 表示 B 组
        fun isTestGroupB() = testGroup == "2"
}
