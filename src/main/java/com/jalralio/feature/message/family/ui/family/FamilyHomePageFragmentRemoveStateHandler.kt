/*
 * Wraps handleRemoveState as a suspend method whose reference collectResultChannel can pass
 * straight to collect.
 */
package com.jalralio.feature.message.family.ui.family

import app.result.SubmitResult

/**
 * 把收到的移除结果交给 fragment 处理。
 */
class FamilyHomePageFragmentRemoveStateHandler(
    private val fragment: FamilyHomePageFragment,
) {

    suspend fun collectRemoveState(result: SubmitResult) {
        fragment.handleRemoveState(result)
    }
}
