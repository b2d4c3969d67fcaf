/*
 * Holds the confirmation dialog text, its gift, and the callback run on confirm.
 */
package app.gift.model

import com.obrovan.gift_panel.giftpanel.repo.bean.Gift

data class SendGiftDialogState(
    val content:String,
    val gift: Gift,
    val onConfirm:()->Unit
)
