/*
 * On every scene emission, refetches the gift bag and then refreshes the panel; the scene value
 * itself is never read.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.GiftScene
import kotlinx.coroutines.flow.FlowCollector

class GiftSceneCollector(private val fragment: SendGiftPanelFragmentB) :
    FlowCollector<GiftScene?> {
    override suspend fun emit(scene: GiftScene?) {
        fragment.viewModel.fetchGiftBag()
        fragment.viewModel.updateGiftPanel()
    }
}
