/*
 * Suspends while the follow button state flow emits, using the activity's viewModel property.
 */
package com.jalralio.member.profile.ui.detail

/** 收集关系按钮状态，交给[RelationCollector]处理 */
suspend fun MemberDetailActivity.RelationObserverCoroutine() {
    viewModel.getFollowButton().collect(RelationCollector(this))
}
