/*
 * Suspends for as long as the refresh flag flow keeps emitting; the view model is looked up
 * through getViewModelOf.
 */
package com.jalralio.member.profile.ui.detail

/** 收集刷新标志，交给[FlagCollector]处理 */
suspend fun MemberDetailActivity.FlagObserverCoroutine() {
    getViewModelOf(activity = this).refreshFlagFlow()
        .collect(FlagCollector(this))
}
