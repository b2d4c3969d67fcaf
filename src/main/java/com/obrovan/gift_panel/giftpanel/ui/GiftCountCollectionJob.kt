/*
 * Collects the luck-enabled flow until the calling coroutine is cancelled, sending each value to
 * GiftCountCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun SendGiftPanelFragmentB.giftCountCollectionJob() {
    viewModel.luckEnabled.collect(GiftCountCollector(this))
}
