/*
 * Passes each family center state from the view model's familyCenterState flow to the fragment;
 * null emissions are skipped, so the handler is never called with null.
 */
package com.jalralio.feature.message.family.ui.family

import app.minevex.FamilyCenterState
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description 状态收集者，实现FlowCollector接口，用于收集和处理状态流
 */
class CenterStateCollector(private val fragment: FamilyHomePageFragment) : FlowCollector<FamilyCenterState?> {
    override suspend fun emit(value: FamilyCenterState?) {
        value?.let {
            fragment.handleCenterState(it)
        }
    }
}
