/*
 * Collects the view model's giftPanelTabs flow into a new GiftTabStateCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

class GiftTabStateCoroutine(
    private val fragment: SendGiftMessagePanelFragment,
) {
    suspend fun run() {
        fragment.viewModel.giftPanelTabs.collect(GiftTabStateCollector(fragment))
    }
}
