/*
 * Closes the panel when the scene flow reports a failed send, and leaves it open on success.
 */
package com.obrovan.gift_panel.giftpanel.ui

import kotlinx.coroutines.flow.FlowCollector

internal class DismissCollector(
    private val fragment: SendGiftPanelFragmentB
) : FlowCollector<Boolean> {

    override suspend fun emit(isSendGiftSuccess: Boolean) {
        dismissOnFailure(isSendGiftSuccess)
    }

    private fun dismissOnFailure(isSendGiftSuccess: Boolean) {
        // Only false dismisses, and each repeated false calls dismiss again.
        if (!isSendGiftSuccess) {
            fragment.dismiss()
        }
    }
}
