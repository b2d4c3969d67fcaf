/*
 * Rebuilds the fragment's gift list panel from every list of tab states that the view model's
 * giftPanelTabs flow emits.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.GiftPanelTabState
import kotlinx.coroutines.flow.FlowCollector

/* ---------- 礼物列表 ---------- */
suspend fun SendGiftPanelFragmentB.collectGiftList() {
    // Suspends until giftPanelTabs completes, and each list is handled in turn on the collecting
    // coroutine.
    viewModel.giftPanelTabs.collect(GiftPanelListCollector(this))
}

class GiftPanelListCollector(
    private val fragment: SendGiftPanelFragmentB
) : FlowCollector<List<GiftPanelTabState>> {

    override suspend fun emit(value: List<GiftPanelTabState>) {
        updateGiftList(value)
    }

    private fun updateGiftList(list: List<GiftPanelTabState>) {
        fragment.initGiftListPanel(list)
    }
}
