/*
 * Suspends while the family info flow emits, using the activity's viewModel property directly.
 */
package com.jalralio.member.profile.ui.detail

/** 收集家族信息，交给[StatsCollector]处理 */
suspend fun MemberDetailActivity.StatsObserverCoroutine() {
    viewModel.getFamilyInfo()
        .collect(StatsCollector(this))
}
