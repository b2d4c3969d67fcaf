/*
 * Describes one gift panel tab and its gifts; absent flags stay false and update_ts stays 0.
 */
package com.obrovan.gift_panel.giftpanel.repo.bean

import androidx.annotation.Keep

@Keep
class GiftPanelTabResponse {

    var key: String? = null
    var list: List<Gift>? = null
    var name: String? = null
    var unsupport_multi: Boolean = false
    var update_ts: Long = 0L

    var is_show_wealth: Boolean = false
}
