/*
 * Adapts a Boolean callback to the dialog state's confirm action, ignoring the Boolean.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.SendGiftDialogState

internal class BooleanChangeCallback(private val state: SendGiftDialogState) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        state.onConfirm.invoke()
    }
}
