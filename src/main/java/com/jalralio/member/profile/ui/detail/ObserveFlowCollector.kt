/*
 * Collects the view model's live status flow into a LiveStatusCollector until it ends.
 */
package com.jalralio.member.profile.ui.detail

class ObserveFlowCollector(private val activity: MemberDetailActivity) {
    suspend fun observe() {
        activity.viewModel.getLiveStatus().collect(LiveStatusCollector(activity))
    }
}
