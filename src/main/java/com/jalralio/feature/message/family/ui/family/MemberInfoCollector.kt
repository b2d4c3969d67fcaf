/*
 * Sends each FamilyMemberInfo from the view model's familyInfo flow, null included, to the
 * fragment's setMemberInfo without filtering.
 */
package com.jalralio.feature.message.family.ui.family

import family.FamilyMemberInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description 状态收集者，实现FlowCollector接口，用于收集和处理状态流
 */
class MemberInfoCollector(private val fragment: FamilyHomePageFragment) : FlowCollector<FamilyMemberInfo?> {
    override suspend fun emit(value: FamilyMemberInfo?) {
        fragment.setMemberInfo(value)
    }
}
