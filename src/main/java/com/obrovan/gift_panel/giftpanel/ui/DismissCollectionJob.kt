/*
 * Collects the scene flow until the calling coroutine is cancelled, sending each value to
 * DismissCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun SendGiftPanelFragmentB.dismissCollectionJob() {
    viewModel.sceneFlow.collect(DismissCollector(this))
}
