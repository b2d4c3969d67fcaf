/*
 * Suspends while feeding the view model's gift bag state into GiftBagStateCollector2.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun observeGiftBagState(fragment: SendGiftPanelFragmentB) {
    fragment.viewModel.giftBagState.collect(GiftBagStateCollector2(fragment))
}
