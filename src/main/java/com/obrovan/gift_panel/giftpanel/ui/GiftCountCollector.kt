/*
 * Each value from the luck-enabled flow resets the panel's send count to 1 and shows that count in
 * the title text.
 */
package com.obrovan.gift_panel.giftpanel.ui

import gift.panel.featureKey
import kotlinx.coroutines.flow.FlowCollector

internal class GiftCountCollector(
    private val fragment: SendGiftPanelFragmentB
) : FlowCollector<Boolean> {

    private val logger get() = featureKey

    override suspend fun emit(updateGiftCount: Boolean) {
        resetGiftCount(updateGiftCount)
    }

    /**
     * The emitted value is only logged, so true and false both reset the count.
     */
    private fun resetGiftCount(updateGiftCountState: Boolean) {
        logger.i(fragment.TAG, "updateGiftCountState = $updateGiftCountState")
        fragment.run {
            // The field is set first so that the title shows the stored count.
            mCurrentGiftSendCount = 1
            binding.titleText.text = mCurrentGiftSendCount.toString()
        }
    }

}
