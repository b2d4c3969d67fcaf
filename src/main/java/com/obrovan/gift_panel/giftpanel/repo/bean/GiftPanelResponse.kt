package com.obrovan.gift_panel.giftpanel.repo.bean

import androidx.annotation.Keep

/**
 * The gift panel of gift/v1/gift_list: its tabs and the sender's balance (extra).
 */
@Keep
class GiftPanelResponse {
    var tabs: List<GiftPanelTabResponse>? = null
    var extra: GiftPanelExtra? = null
}
