package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.GiftPanelCoinRecharge
import kotlinx.coroutines.flow.FlowCollector

internal class CoinRechargeCollector2(private val fragment: SendGiftPanelFragmentB) : FlowCollector<GiftPanelCoinRecharge?> {
    override suspend fun emit(value: GiftPanelCoinRecharge?) {
        // Null emissions are dropped, so the fragment only ever sees a non-null recharge.
        value ?: return
        fragment.handleCoinRecharge(value.coinCount)
    }
}
