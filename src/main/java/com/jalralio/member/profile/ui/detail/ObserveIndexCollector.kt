/*
 * Sends each unfriend event value to the shared IndexCollector toast.
 */
package com.jalralio.member.profile.ui.detail

class ObserveIndexCollector(private val activity: MemberDetailActivity) {
    suspend fun observe() {
        activity.viewModel.getUnfriendEvent().collect(IndexCollector)
    }
}
