/*
 * Holds a family's rank snapshot: prestige values as nullable strings, three medal image
 * addresses, and a progress percent defaulting to 0.
 */
package family

data class FamilyRankInfo(
    val rank: String = "",
    val prestige: String? = null, // 现有声望
    val nextPrestige: String? = null, // 下一等级所需声望
    val lastWeekRank: String? = null,
    val medalUrl: String? = null, // 当前勋章地址
    val lastWeekMedalUrl: String? = null, // 上周勋章地址
    val nestWeekMedalUrl: String? = null, // 下周勋章地址
    val progressPercent: Int = 0, // 进度百分比
)
