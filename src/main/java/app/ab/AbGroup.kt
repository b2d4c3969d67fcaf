package app.ab

/**
 * AB测试分组
 */
data class AbGroup(
    val sId: String,
    val groupName: String,
)
