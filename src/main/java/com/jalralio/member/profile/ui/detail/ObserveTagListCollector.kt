/*
 * Collects the view model's tagListFlow into a ListCollector until it ends.
 */
package com.jalralio.member.profile.ui.detail

class ObserveTagListCollector(private val activity: MemberDetailActivity) {
    suspend fun observe() {
        activity.viewModel.tagListFlow.collect(ListCollector(activity))
    }
}
