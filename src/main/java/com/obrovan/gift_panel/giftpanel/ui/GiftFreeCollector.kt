/*
 * Shows each free gift from the flow in the fragment's effect view, then posts a refresh event to
 * the live-room view model; null gifts are passed on unchanged.
 */
package com.obrovan.gift_panel.giftpanel.ui

import com.obrovan.gift_panel.giftpanel.repo.bean.Gift
import kotlinx.coroutines.flow.FlowCollector

class GiftFreeCollector(private val fragment: SendGiftPanelFragmentB) :
    FlowCollector<Gift?> {
    override suspend fun emit(gift: Gift?) {
        fragment.binding.giftEffectView.showGift(gift, 5000L, fragment.mCurrentGiftSendCount)
        fragment.liveRoomViewModel.postEvent("refresh_free_gift")
    }
}
