/*
 * Turns member detail state emissions into activity calls: Success binds the member data, and
 * Error shows its message in a notice banner.
 */
package com.jalralio.member.profile.ui.detail

import kotlinx.coroutines.flow.FlowCollector
import app.member2.MemberDetailState

class EventCollector(private val activity: MemberDetailActivity) : FlowCollector<MemberDetailState> {
    override suspend fun emit(value: MemberDetailState) {
        onEvent(value)
    }

    private suspend fun onEvent(event: MemberDetailState) {
        // Empty does nothing, so the screen keeps whatever it last showed.
        when (event) {
            is MemberDetailState.Success -> activity.bindMemberDetail(event.data)
            is MemberDetailState.Error -> activity.showNoticeBanner(event.message)
            is MemberDetailState.Empty -> Unit
        }
    }
}
