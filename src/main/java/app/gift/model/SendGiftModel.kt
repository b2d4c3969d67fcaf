/*
 * Describes one send request: the gift, a count that defaults to one, optional click coordinates
 * and extras, and an optional success callback taking an Int and a Long.
 */
package app.gift.model

import com.obrovan.core.common.bean.ExtBean
import com.obrovan.gift_panel.giftpanel.repo.bean.Gift

data class SendGiftModel(
    val gift: Gift,
    val isRepeatClick: Boolean = false,
    var showSendGiftConfirmDialog: Boolean = false,
    var clickPositionX: Int? = null,
    var clickPositionY: Int? = null,
    val extBean: ExtBean? = null,
    val giftCount: Int = 1,
    val onSuccess: ((Int, Long) ->Unit)? = null
)
