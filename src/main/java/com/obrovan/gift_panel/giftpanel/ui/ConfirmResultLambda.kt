/*
 * Callback that runs the dialog state's confirm action when invoked.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.SendGiftDialogState

/**
 * Lambda 表达式创建带参数的回调函数
 */
class ConfirmResultLambda(private val dialogState: SendGiftDialogState) : (Boolean) -> Unit {
    /**
     * The Boolean argument does not change what runs.
     */
    override fun invoke(useBusy: Boolean) {
        dialogState.onConfirm()
    }
}
