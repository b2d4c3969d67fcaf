/*
 * Passes each live room id from the collected flow, unchanged, to the fragment's live room view
 * model, one update for each emission.
 */
package com.obrovan.gift_panel.giftpanel.ui

import kotlinx.coroutines.flow.FlowCollector

internal class LiveRoomIdCollector(
    private val fragment: SendGiftPanelFragmentB
) : FlowCollector<String> {
    override suspend fun emit(liveRoomId: String) {
        onLiveRoomIdChanged(liveRoomId)
    }

    private fun onLiveRoomIdChanged(liveRoomId: String) {
        fragment.liveRoomViewModel.updateLiveRoomId(liveRoomId)
    }
}
