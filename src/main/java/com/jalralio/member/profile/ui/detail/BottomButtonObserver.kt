/*
 * Collects the view model's bottom-button flow into a BottomButtonCollector, suspending until that
 * flow completes or the coroutine is cancelled.
 */
package com.jalralio.member.profile.ui.detail

import kotlinx.coroutines.CoroutineScope

class BottomButtonObserver(private val activity: MemberDetailActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.getBottomButton().collect(
            collector = BottomButtonCollector(activity)
        )
    }
}
