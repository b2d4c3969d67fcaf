/*
 * Emits a member id to the view model's card flow, skipping null ids.
 */
package app.liveroom.ui

/**
 * Suspending implementation for showMemberCardDialog.
 */
internal suspend fun showMemberCardSuspend(viewModel: LiveRoomViewModel, memberId: String?) {
    if (memberId != null) {
        viewModel.memberCardFlow.emit(memberId)
    }
}
