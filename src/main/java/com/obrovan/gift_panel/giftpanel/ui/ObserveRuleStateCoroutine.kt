/*
 * Collects lucky info to drive the rule icon or H5 rule page.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun SendGiftMessagePanelFragment.ObserveRuleStateCoroutine() {
    viewModel.luckyInfo.collect(LuckyPanelStateCollector(this))
}
