/*
 * Collects the gift dialog event flow into a GiftDialogCollector, suspending until it ends.
 */
package com.jalralio.member.profile.ui.detail

class ObserveGiftCollector(private val activity: MemberDetailActivity) {
    suspend fun observe() {
        activity.viewModel.getGiftDialogEvent().collect(GiftDialogCollector(activity))
    }
}
