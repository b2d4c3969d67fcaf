package com.jalralio.member_mine.ui

internal class MemberConfigFlowJob(
    private val fragment: MemberMineFragment
) {

    /**
     * Suspends while memberConfigFlow emits, feeding one MemberConfigCollector.
     */
    suspend fun collect() {
        fragment.viewModel.memberConfigFlow.collect(MemberConfigCollector(fragment))
    }
}
