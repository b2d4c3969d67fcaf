/*
 * Suspends while passing each checked member to a new GiftSingleMemberCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun observeGiftSingleMember(fragment: SendGiftPanelFragmentB) {
    fragment.viewModel.checkedMember.collect(GiftSingleMemberCollector(fragment))
}
