/*
 * Forwards each FamilyRankInfo from the view model's groupInfo2 flow, null included, to the
 * fragment's setFamilyRank.
 */
package com.jalralio.feature.message.family.ui.family

import family.FamilyRankInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description 状态收集者，实现FlowCollector接口，用于收集和处理状态流
 */
class FamilyRankCollector(private val fragment: FamilyHomePageFragment) : FlowCollector<FamilyRankInfo?> {
    override suspend fun emit(value: FamilyRankInfo?) {
        fragment.setFamilyRank(value)
    }
}
