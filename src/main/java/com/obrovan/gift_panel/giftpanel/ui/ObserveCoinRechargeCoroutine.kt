/*
 * Collects coin recharge states into a CoinRechargeCollector, suspending throughout.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun SendGiftMessagePanelFragment.ObserveCoinRechargeCoroutine() {
    viewModel.coinRechargeState.collect(CoinRechargeCollector(this))
}
