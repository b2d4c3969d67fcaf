package com.obrovan.gift_panel.giftpanel.ui

/**
 * Suspends until the flow completes or the calling coroutine is cancelled. Every recharge value
 * goes to CoinRechargeCollector2.
 */
internal suspend fun SendGiftPanelFragmentB.collectCoinRecharge() {
    viewModel.coinRechargeState.collect(CoinRechargeCollector2(this))
}
