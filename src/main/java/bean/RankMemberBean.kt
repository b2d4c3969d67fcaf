package bean

/**
 * 主播任务榜单成员信息
 *
 * @property memberId 成员 id
 * @property memberAvatar 成员头像 url
 * @property effectId 成员挂饰 ID
 * @property nickname 成员昵称
 */
data class RankMemberBean(
    val memberId: String,
    val memberAvatar: String,
    val effectId: Int,
    val nickname: String
)
