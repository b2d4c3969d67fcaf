/*
 * Suspends while routing the gift bag banner flow into LuckyGoldAddCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun observeLuckyGoldAdd(fragment: SendGiftPanelFragmentB) {
    fragment.viewModel.giftBagBanner.collect(LuckyGoldAddCollector(fragment))
}
