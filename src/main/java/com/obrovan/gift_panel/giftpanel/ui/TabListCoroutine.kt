/*
 * Collects the view model's giftPanelEvent flow into a new TabListCollector, which applies each
 * hide-tab event to the tabs.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.HideTabState
import app.gift.model.HideTabType
import kotlinx.coroutines.flow.FlowCollector

class TabListCoroutine(
    private val fragment: SendGiftMessagePanelFragment,
) {

    suspend fun run() {
        fragment.viewModel.giftPanelEvent.collect(TabListCollector(fragment))
    }
}
