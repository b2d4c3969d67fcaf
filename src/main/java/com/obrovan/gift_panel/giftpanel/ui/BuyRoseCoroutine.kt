/*
 * Turns each Int from the view model's countEvent flow into a gotoBuyRose call on the fragment,
 * together with the current gift scene.
 */
package com.obrovan.gift_panel.giftpanel.ui

import kotlinx.coroutines.flow.FlowCollector

suspend fun SendGiftPanelFragmentB.collectBuyRose() {
    viewModel.countEvent.collect(BuyRoseCollectorB(this))
}

class BuyRoseCollectorB(
    private val fragment: SendGiftPanelFragmentB
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        handleBuyRose(value)
    }

    private fun handleBuyRose(i: Int) {
        // Reads the scene flow's value at the moment each count arrives instead of collecting it.
        fragment.gotoBuyRose(fragment.viewModel.getGiftSceneFlowB().value, i)
    }
}
