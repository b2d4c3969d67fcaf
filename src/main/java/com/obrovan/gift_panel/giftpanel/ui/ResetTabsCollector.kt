/*
 * On each emitted gift scene, resets the view model's tabs to an empty list. The scene value
 * itself is never read.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.GiftScene
import kotlinx.coroutines.flow.FlowCollector

class ResetTabsCollector(
    private val fragment: SendGiftMessagePanelFragment,
) : FlowCollector<GiftScene> {
    suspend fun resetTabs(giftScene: GiftScene) {
        fragment.viewModel.resetTabs(emptyList())
    }

    override suspend fun emit(value: GiftScene) {
        resetTabs(value)
    }
}
