package app.model2

/**
 * 公族信息
 *
 * @param: id               公族id
 * @param: name             公族名称
 * @param: avatarUrl        公族头像Url
 * @param: memberCount      公族人数
 * @param: medalUrl         公族勋章url
 * @param: backgroundUrl    公族展示页背景Url
 */
data class FamilyInfoBean(
    var id: Int,
    var name: String?,
    var avatarUrl: String?,
    var memberCount: Int,
    var medalUrl: String?,
    var backgroundUrl: String?
)
