/*
 * Rebuilds the fragment's gift list panel from each emitted list of tab states, and logs the list
 * size before and after the rebuild.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.GiftPanelTabState
import kotlinx.coroutines.flow.FlowCollector
import gift.panel.featureKey

class GiftTabStateCollector(
    private val fragment: SendGiftMessagePanelFragment,
) : FlowCollector<List<GiftPanelTabState>> {
    suspend fun handleTabState(list: List<GiftPanelTabState>) {
        featureKey.i(
            fragment.TAG, "giftPanelTabState = ${list.size}"
        )
        fragment.initGiftListPanel(list)
        // This log also records the view model's hash code, so lines from different view model
        // instances can be told apart.
        featureKey.i(
            fragment.TAG, "giftPanelTabState111111 = ${list.size} viewModel=${fragment.viewModel.hashCode()}"
        )
    }

    override suspend fun emit(value: List<GiftPanelTabState>) {
        handleTabState(value)
    }
}
