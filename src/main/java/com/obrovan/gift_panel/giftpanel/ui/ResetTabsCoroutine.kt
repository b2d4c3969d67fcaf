/*
 * Collects the view model's giftSceneFlow into a new ResetTabsCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

class ResetTabsCoroutine(
    private val fragment: SendGiftMessagePanelFragment,
) {
    suspend fun run() {
        fragment.viewModel.giftSceneFlow.collect(ResetTabsCollector(fragment))
    }
}
