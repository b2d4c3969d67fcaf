/*
 * Collects the buy-rose flow into a BuyRoseCollector, suspending throughout.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun SendGiftMessagePanelFragment.ObserveBuyRoseCoroutine() {
    viewModel.buyRoseFlow().collect(BuyRoseCollector(this))
}
