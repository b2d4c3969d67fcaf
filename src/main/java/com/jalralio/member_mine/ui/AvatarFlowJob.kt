/*
 * Collects the view model's refresh signal flow, passing each Boolean to AvatarStateCollector.
 */
package com.jalralio.member_mine.ui

internal class AvatarFlowJob(
    private val fragment: MemberMineFragment
) {

    suspend fun collect() {
        fragment.viewModel.getRefreshSignalFlow().collect(AvatarStateCollector(fragment))
    }
}
