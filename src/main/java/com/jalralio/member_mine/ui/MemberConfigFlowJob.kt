/*
 * Collects the member config flow with nulls dropped, so MemberConfigCollector only receives
 * non-null configs.
 */
package com.jalralio.member_mine.ui

import kotlinx.coroutines.flow.filterNotNull
internal class MemberConfigFlowJob(
    private val fragment: MemberMineFragment
) {

    suspend fun collect() {
        fragment.viewModel.getMemberConfigFlow().filterNotNull().collect(MemberConfigCollector(fragment))
    }
}
