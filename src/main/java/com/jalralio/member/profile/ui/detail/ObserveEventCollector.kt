package com.jalralio.member.profile.ui.detail

class ObserveEventCollector(private val activity: MemberDetailActivity) {
    suspend fun observe() {
        // Suspends until eventFlow completes or the calling coroutine is cancelled.
        activity.viewModel.eventFlow.collect(EventCollector(activity))
    }
}
