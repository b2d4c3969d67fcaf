/*
 * Routes the view model's sendGiftEvent flow into a ToastFlagCollector, which shows a toast on
 * true.
 */
package com.obrovan.gift_panel.giftpanel.ui

/**  监听是否需要弹出提示 */
internal suspend fun SendGiftMessagePanelFragment.collectToastFlag() {
    viewModel.sendGiftEvent.collect(ToastFlagCollector(this@collectToastFlag))
}
