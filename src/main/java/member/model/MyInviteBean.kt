/*
 * One invite list row; every field has a default, so a row can be built with no arguments.
 */
package member.model

data class MyInviteBean(
    var number: Int = 1,
    val memberId: String = "",               // ID
    val avatarUrl: String = "",        // 头像URL
    val nickname: String = "",               // 昵称
    val createTime: String = "",             // 创建时间
    val diamond: Int = 0,                    // 奖励钻石
    val isUnread: Boolean = false,           // 是否未读
    val isSeparator: Boolean = false,
    val isExpired: Boolean = false, // 是否过期
)
