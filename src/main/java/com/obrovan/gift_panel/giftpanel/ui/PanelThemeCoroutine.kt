/*
 * Collects the view model's sendGiftPanel flow into a new PanelThemeCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

class PanelThemeCoroutine(
    private val fragment: SendGiftMessagePanelFragment,
) {
    suspend fun run() {
        fragment.viewModel.sendGiftPanel.collect(PanelThemeCollector(fragment))
    }
}
