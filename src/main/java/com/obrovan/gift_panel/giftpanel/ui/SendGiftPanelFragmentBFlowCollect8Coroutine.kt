/*
 * Suspends while collecting the gift panel state, passing each value to LiveRoomIdCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun SendGiftPanelFragmentB.collectLiveRoomId() {
    viewModel.giftPanelState.collect(LiveRoomIdCollector(this))
}
