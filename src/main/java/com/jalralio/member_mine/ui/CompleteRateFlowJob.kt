/*
 * Collects the completion rate flow, passing each value to CompleteRateCollector.
 */
package com.jalralio.member_mine.ui

internal class CompleteRateFlowJob(
    private val fragment: MemberMineFragment
) {

    suspend fun collect() {
        fragment.viewModel.getCompleteRate().collect(CompleteRateCollector(fragment))
    }
}
