/*
 * Shows the fragment's send-gift confirm dialog for each emitted dialog state, passing the state
 * through unchanged.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.SendGiftDialogState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 礼物确认弹框收集
 */
internal class SendGiftConfirmCollector(
    private val fragment: SendGiftMessagePanelFragment
) : FlowCollector<SendGiftDialogState> {
    override suspend fun emit(value: SendGiftDialogState) {
        fragment.showSendGiftConfirmDialog(value)
    }
}
