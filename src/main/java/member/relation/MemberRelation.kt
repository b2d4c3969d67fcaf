package member.relation

import common.Pair2

/**
 * 群成员类型
 */
data class MemberRelation(
    var ids: Pair2<String, String>,
    var category: Int = 0,
    var level: Int = 0,

    // 是否是高级关系
    var highLevel: Boolean = false
)
