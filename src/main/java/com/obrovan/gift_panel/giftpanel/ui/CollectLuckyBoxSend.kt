/*
 * Routes the view model's giftBagBanner flow into a LuckyBoxSendCollector bound to this fragment.
 */
package com.obrovan.gift_panel.giftpanel.ui

/**  监听宝箱奖励金币变化 */
suspend fun SendGiftMessagePanelFragment.collectLuckyBoxSend() {
    viewModel.giftBagBanner.collect(LuckyBoxSendCollector(this))
}
