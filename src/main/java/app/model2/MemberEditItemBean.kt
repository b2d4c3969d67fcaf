package app.model2

/**
 * 成员管理权限菜单项
 */
data class MemberEditItemBean(
    val id: Int,
    val name: String,
    val desc: String,
    val icon: String,
    val isSelected: Boolean
)
