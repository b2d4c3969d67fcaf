/*
 * Forwards each checked member from the view model's flow to the fragment; null emissions are
 * skipped without touching the fragment at all.
 */
package com.obrovan.gift_panel.giftpanel.ui

import com.obrovan.gift_panel.giftpanel.bean.GiftPanelMember
import kotlinx.coroutines.flow.FlowCollector

class GiftSingleMemberCollector(private val fragment: SendGiftPanelFragmentB) :
    FlowCollector<GiftPanelMember?> {
    override suspend fun emit(value: GiftPanelMember?) {
        if (value != null) {
            fragment.setGiftSingleMember(value)
        }
    }
}
