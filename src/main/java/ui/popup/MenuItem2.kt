package ui.popup

/**
 * 弹出菜单项，包含两个字段：
 * - action: 用于唯一标识菜单项的操作
 * - title: 显示的文本标题
 */
class MenuItem2(
    val action: String,
    val title: String
)
