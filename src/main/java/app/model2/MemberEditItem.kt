package app.model2

/**
 * 成员管理权限菜单项
 */
data class MemberEditItem(
    val id: Int,
    val name: String,
    val desc: String,
    val icon: String,
    val selected: Boolean
)
