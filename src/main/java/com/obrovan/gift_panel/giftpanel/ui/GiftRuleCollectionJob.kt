/*
 * Collects lucky info until the calling coroutine is cancelled, passing each value to
 * GiftRuleCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun SendGiftPanelFragmentB.giftRuleCollectionJob() {
    viewModel.luckyInfo.collect(GiftRuleCollector(this))
}
