/*
 * Forwards each emitted buy-rose amount to the fragment's purchase step.
 */
package com.obrovan.gift_panel.giftpanel.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * 购买玫瑰
 */
internal class BuyRoseCollector(
    private val fragment: SendGiftMessagePanelFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Reads the currently selected gift at the moment of each emission.
        fragment.gotoBuyRose(fragment.viewModel.selectedGiftFlow().value, value)
    }
}
