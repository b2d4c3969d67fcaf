/*
 * Suspends while routing send-gift events to ToastCollector, which shows the toasts.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun observeToast(fragment: SendGiftPanelFragmentB) {
    fragment.viewModel.sendGiftEvent.collect(ToastCollector(fragment))
}
