/*
 * Collects the sign-in info flow, passing each value to BannerStateCollector.
 */
package com.jalralio.member_mine.ui

internal class BannerFlowJob(
    private val fragment: MemberMineFragment
) {

    suspend fun collect() {
        fragment.viewModel.getSignInfoFlow().collect(BannerStateCollector(fragment))
    }
}
