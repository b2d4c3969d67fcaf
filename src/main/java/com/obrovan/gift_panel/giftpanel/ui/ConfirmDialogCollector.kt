/*
 * Passes each dialog state from the gift scene event flow to the fragment's send-gift confirm
 * dialog. Every state is passed on as it arrives, with nothing filtered or merged.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.SendGiftDialogState
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmDialogCollector(
    private val fragment: SendGiftPanelFragmentB
) : FlowCollector<SendGiftDialogState> {

    /**
     * Runs on the collecting coroutine, so the dialog is shown from whatever context collects the
     * flow.
     */
    override suspend fun emit(confirmDialogState: SendGiftDialogState) {
        showConfirmDialog(confirmDialogState)
    }

    private fun showConfirmDialog(confirmDialogState: SendGiftDialogState) {
        fragment.showSendGiftConfirmDialog(confirmDialogState)
    }
}
