package com.obrovan.gift_panel.giftpanel.repo.bean

import androidx.annotation.Keep

/**
 * The answer of gift/v1/send_gift: the balance left and the lucky-gift reward (extra).
 */
@Keep
class SendGiftResponse {
    var gold_count: Int = 0
    var extra: Extra? = null

    @Keep
    class Extra {
        var addon: Int = 0
        var play_sound: Boolean = false
        var play_shock: Boolean = false
    }
}
