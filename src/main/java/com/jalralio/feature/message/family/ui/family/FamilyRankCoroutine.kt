package com.jalralio.feature.message.family.ui.family

/**
 * 通过协程，设置获取家族排名列表信息的监听
 */
class FamilyRankCoroutine(private val fragment: FamilyHomePageFragment) {

    /**
     * 设置状态监视器
     * 此方法为挂起函数，用于异步等待收集状态变化，并在状态更新时进行相应的处理。
     */
    suspend operator fun invoke() {
        // 注册状态收集器，监听状态变化
        fragment.viewModel.groupInfo2.collect(
            FamilyRankCollector(fragment)
        )
    }
}
