/*
 * Delivers each member list from the view model's familyMembers flow to the fragment; an empty
 * list is passed on unchanged.
 */
package com.jalralio.feature.message.family.ui.family

import family.FamilyMember
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description 状态收集者，实现FlowCollector接口，用于收集和处理状态流
 */
class FamilyMemberCollector(private val fragment: FamilyHomePageFragment) : FlowCollector<List<FamilyMember>> {
    override suspend fun emit(value: List<FamilyMember>) {
        fragment.handleFamilyMember(value)
    }
}
