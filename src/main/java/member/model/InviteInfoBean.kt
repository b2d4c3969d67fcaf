/*
 * Invite summary record: reward amounts kept as strings, plus a share image, an invite URL and a
 * rule URL.
 */
package member.model

data class InviteInfoBean(
    val maxDiamond: String,
    val todayReward: String,        // 今日奖励
    val monthReward: String,
    val totalReward: String,
    val shareImage: String,
    val inviteUrl: String,
    val ruleUrl: String
)
