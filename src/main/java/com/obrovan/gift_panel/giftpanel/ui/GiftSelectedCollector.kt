/*
 * Shows each gift emitted by a flow on the fragment's send button, together with the fragment's
 * current send count.
 */
package com.obrovan.gift_panel.giftpanel.ui

import com.obrovan.gift_panel.giftpanel.repo.bean.Gift
import kotlinx.coroutines.flow.FlowCollector

/** 监听礼物面板中礼物的选中 */
class GiftSelectedCollector(private val fragment: SendGiftMessagePanelFragment) :
    FlowCollector<Gift> {
    override suspend fun emit(value: Gift) = onGiftSelected(value)

    suspend fun onGiftSelected(gift: Gift) {
        // The send count is read at each emission, so a later change to mCurrentGiftSendCount only
        // shows with the next gift.
        fragment.binding.sendButton.showGift(gift, 5000L, fragment.mCurrentGiftSendCount)
    }
}
