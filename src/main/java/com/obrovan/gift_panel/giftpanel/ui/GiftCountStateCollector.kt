/*
 * On each Boolean emission, logs it and resets the send count to one, shown in the title text.
 */
package com.obrovan.gift_panel.giftpanel.ui

import gift.panel.featureKey
import kotlinx.coroutines.flow.FlowCollector

internal class GiftCountStateCollector(
    private val fragment: SendGiftMessagePanelFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        featureKey.i(fragment.TAG, "updateGiftCountState = $value")
        // True and false both reset the count.
        fragment.mCurrentGiftSendCount = 1
        fragment.binding.titleText.text = fragment.mCurrentGiftSendCount.toString()
    }
}
