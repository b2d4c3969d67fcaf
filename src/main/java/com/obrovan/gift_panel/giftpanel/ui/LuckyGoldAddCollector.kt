/*
 * Unpacks each non-null lucky-gold event into its gold amount and its sound and vibration flags,
 * then hands them to the fragment's lucky-box handler.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.LuckyGoldAdd
import kotlinx.coroutines.flow.FlowCollector

class LuckyGoldAddCollector(private val fragment: SendGiftPanelFragmentB) :
    FlowCollector<LuckyGoldAdd?> {
    override suspend fun emit(current: LuckyGoldAdd?) {
        if (current == null) return
        fragment.dealLuckyBoxSend(
            current.goldAdd,
            current.isPlaySound,
            current.isPhoneVibrate,
        )
    }
}
