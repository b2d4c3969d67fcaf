/*
 * Collects the view model's all-info-loaded flow into a BoolScrollCollector, suspending until that
 * flow completes or the coroutine is cancelled.
 */
package com.jalralio.member.profile.ui.detail

import kotlinx.coroutines.CoroutineScope

class AllInfoLoadedObserver(private val activity: MemberDetailActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.getAllInfoLoaded().collect(
            collector = BoolScrollCollector(activity)
        )
    }
}
