/*
 * Collects the view model's selectedTab flow into a new SelectedTabCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

class SelectedTabCoroutine(
    private val fragment: SendGiftMessagePanelFragment,
) {

    suspend fun run() {
        fragment.viewModel.selectedTab.collect(SelectedTabCollector(fragment))
    }
}
