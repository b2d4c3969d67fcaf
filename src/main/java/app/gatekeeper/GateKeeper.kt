package app.gatekeeper

/**
 * 产品权限类
 */
data class GateKeeper(
    /**
     * 权限名称
     */
    val name: String,
    /**
     * 权限是否打开
     */
    val value: Boolean,
)
