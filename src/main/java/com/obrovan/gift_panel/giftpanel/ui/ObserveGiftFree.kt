/*
 * Suspends while passing each free gift from freeGiftFlow to GiftFreeCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun observeGiftFree(fragment: SendGiftPanelFragmentB) {
    fragment.viewModel.freeGiftFlow().collect(GiftFreeCollector(fragment))
}
