/*
 * Collects the guard info flow into a GuardInfoCollector, suspending until it ends.
 */
package com.jalralio.member.profile.ui.detail

class ObserveGuardCollector(private val activity: MemberDetailActivity) {
    suspend fun observe() {
        activity.viewModel.getGuardInfo().collect(GuardInfoCollector(activity))
    }
}
