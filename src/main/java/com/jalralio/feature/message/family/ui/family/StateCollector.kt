/*
 * Routes every DataResult from the view model's homeState flow to the fragment's handleState; no
 * filtering happens here.
 */
package com.jalralio.feature.message.family.ui.family

import app.result.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description 状态收集者，实现FlowCollector接口，用于收集和处理状态流
 */
class StateCollector(private val fragment: FamilyHomePageFragment) : FlowCollector<DataResult> {
    /**
     * @param value 状态值
     * 收到状态后交给fragment处理
     */
    override suspend fun emit(value: DataResult) {
        fragment.handleState(value)
    }
}
