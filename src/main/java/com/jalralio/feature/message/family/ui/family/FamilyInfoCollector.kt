/*
 * Passes every FamilyInfo2 from the view model's familyStatus flow, null included, straight to the
 * fragment's setFamilyInfo.
 */
package com.jalralio.feature.message.family.ui.family

import family.FamilyInfo2
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description 状态收集者，实现FlowCollector接口，用于收集和处理状态流
 */
class FamilyInfoCollector(private val fragment: FamilyHomePageFragment) : FlowCollector<FamilyInfo2?> {
    override suspend fun emit(value: FamilyInfo2?) {
        fragment.setFamilyInfo(value)
    }
}
