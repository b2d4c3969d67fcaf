/*
 * On each emitted gift scene, asks the view model to refresh its tabs and then its gift bags. The
 * scene value itself is never read.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.GiftScene
import kotlinx.coroutines.flow.FlowCollector

class RefreshGiftDataCollector(
    private val fragment: SendGiftMessagePanelFragment,
) : FlowCollector<GiftScene> {
    suspend fun refreshData(giftScene: GiftScene) {
        fragment.viewModel.refreshTabs()
        fragment.viewModel.refreshGiftBags()
    }

    override suspend fun emit(value: GiftScene) {
        refreshData(value)
    }
}
