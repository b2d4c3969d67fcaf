/*
 * Collects the invite switch flow, passing each state to InviteStateCollector.
 */
package com.jalralio.member_mine.ui

internal class InviteFlowJob(
    private val fragment: MemberMineFragment
) {

    suspend fun collect() {
        fragment.viewModel.getInviteSwitchFlow().collect(InviteStateCollector(fragment))
    }
}
