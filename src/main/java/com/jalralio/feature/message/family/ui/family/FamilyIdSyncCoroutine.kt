/*
 * Run on each resume by FamilyStateRepeatCoroutine, it loads center data and then home-page data,
 * reading mFamilyId separately for each call.
 */
package com.jalralio.feature.message.family.ui.family

/**
 * @Description 根据家族ID加载家族数据的协程类
 */
class FamilyIdSyncCoroutine(private val fragment: FamilyHomePageFragment) {
    /**
     * 显式的invoke方法，执行协程任务。
     * 该方法依次加载家族中心和家族首页数据，家族ID为空时使用0。
     */
    suspend operator fun invoke() {
        fragment.viewModel.getFamilyCenter(fragment.mFamilyId ?: 0)
        fragment.viewModel.getFamilyHomePage(fragment.mFamilyId ?: 0)
    }
}
