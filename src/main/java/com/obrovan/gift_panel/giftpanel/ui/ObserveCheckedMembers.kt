/*
 * Suspends while feeding the view model's checked member IDs into CheckedMembersCollector2.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun observeCheckedMembers(fragment: SendGiftPanelFragmentB) {
    fragment.viewModel.checkMemberIds.collect(CheckedMembersCollector2(fragment))
}
