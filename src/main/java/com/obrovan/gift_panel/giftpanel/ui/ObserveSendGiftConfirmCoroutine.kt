/*
 * Collects gift scene events, showing a confirm dialog for each.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun SendGiftMessagePanelFragment.ObserveSendGiftConfirmCoroutine() {
    viewModel.giftSceneEvent.collect(SendGiftConfirmCollector(this))
}
