/*
 * Hands every SubmitResult from the flow it collects to the fragment's handleExitState, with no
 * filtering here.
 */
package com.jalralio.feature.message.family.ui.family

import app.result.SubmitResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description 状态收集者，实现FlowCollector接口，用于收集和处理状态流
 */
class ExitStateCollector(private val fragment: FamilyHomePageFragment) : FlowCollector<SubmitResult> {
    override suspend fun emit(value: SubmitResult) {
        fragment.handleExitState(value)
    }
}
