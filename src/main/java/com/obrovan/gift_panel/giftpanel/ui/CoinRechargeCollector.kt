/*
 * Passes the coin count of each recharge state to the fragment's recharge handling.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.GiftPanelCoinRecharge
import kotlinx.coroutines.flow.FlowCollector

internal class CoinRechargeCollector(
    private val fragment: SendGiftMessagePanelFragment
) : FlowCollector<GiftPanelCoinRecharge?> {
    override suspend fun emit(value: GiftPanelCoinRecharge?) {
        // Null states are skipped, so nothing happens for them.
        if (value == null) {
            return
        }
        fragment.handleCoinRecharge(value.coinCount)
    }
}
