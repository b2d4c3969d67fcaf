/*
 * Collects the message members flow until the calling coroutine is cancelled, passing each value
 * to MembersStateCollector2.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun SendGiftPanelFragmentB.membersStateCollectionJob() {
    viewModel.messageMembers.collect(MembersStateCollector2(this))
}
