/*
 * Collects the member state flow and drops nulls before they reach EventCollector. It suspends
 * until the flow ends.
 */
package com.jalralio.member.profile.ui.detail

import kotlinx.coroutines.flow.filterNotNull

class ObserveEventCollector(private val activity: MemberDetailActivity) {
    suspend fun observe() {
        activity.viewModel.getMemberState().filterNotNull().collect(EventCollector(activity))
    }
}
