package app.community

/**
 * Nullable in ExclusiveSpaceBean, so a space may carry no incentive.
 */
data class IncentiveBean(
    val title: String, //激励标题
    val desc: String, //达成描述
    val rewardDesc: String, //奖励描述
    val rewardDiamond: Int //奖励钻石
)
