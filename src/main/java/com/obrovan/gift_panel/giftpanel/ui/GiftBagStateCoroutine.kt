/*
 * Collects the view model's giftBagState flow into a new GiftBagStateCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

class GiftBagStateCoroutine(
    private val fragment: SendGiftMessagePanelFragment,
) {

    suspend fun run() {
        fragment.viewModel.giftBagState.collect(GiftBagStateCollector(fragment))
    }
}
