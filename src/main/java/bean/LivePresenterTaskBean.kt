package bean

/**
 * 直播中，主播任务信息
 */
data class LivePresenterTaskBean(
    /**
     * 是否有任务奖励内容
     */
    val hasTask: Boolean,
    /**
     * 任务完成百分比
     */
    val percent: Float,
    /**
     * 任务显示标签
     */
    val label: String?,
    /**
     * 查看详情跳转链接
     */
    val url: String?,
    /**
     * 成员信息列表
     */
    val rankMemberList: List<RankMemberBean>,
)
