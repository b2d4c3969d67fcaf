/*
 * Collects luckEnabled so each emission resets the gift send count.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun SendGiftMessagePanelFragment.ObserveGiftCountStateCoroutine() {
    viewModel.luckEnabled.collect(GiftCountStateCollector(this))
}
