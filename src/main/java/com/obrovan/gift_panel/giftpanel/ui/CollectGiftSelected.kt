/*
 * Routes the view model's luckGift flow to a GiftSelectedCollector, which updates the send button.
 */
package com.obrovan.gift_panel.giftpanel.ui

/** 监听礼物面板中礼物的选中 */
suspend fun SendGiftMessagePanelFragment.collectGiftSelected() {
    viewModel.luckGift.collect(GiftSelectedCollector(this@collectGiftSelected))
}
