/*
 * Suspends while the follow visibility flow emits; the collector writes to views, so this should
 * run on the main thread.
 */
package com.jalralio.member.profile.ui.detail

/** 收集可见性标志，交给[FollowVisibilityCollector]处理 */
suspend fun MemberDetailActivity.FollowVisibilityObserverCoroutine() {
    getViewModelOf(activity = this).followVisibleFlow()
        .collect(FollowVisibilityCollector(this))
}
