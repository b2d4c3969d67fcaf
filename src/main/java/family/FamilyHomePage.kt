package family

/**
 * Every field has a default, so FamilyHomePage() builds an empty page; buttonStatus starts at -1.
 */
data class FamilyHomePage(
    // 基础信息
    val familyInfo: FamilyInfo2? = null,
    // 家族排行信息
    val familyRank: FamilyRankInfo? = null,
    // 家族成员信息
    val familyMember: FamilyMemberInfo? = null,
    // 申请状态
    val buttonStatus: Int = -1,
    // 家族群 ID
    val conversationId: String? = null,
    // 背景图片
    val backgroundUrl: String? = null,
    // 是否是自己家族
    val isMyFamily: Boolean = false,
    // 是否可管理
    val canManage: Boolean = false,
    // 排行 H5 链接
    val rankH5Url: String? = null,
    // 家族角色
    val familyRole: Int = 0
)
