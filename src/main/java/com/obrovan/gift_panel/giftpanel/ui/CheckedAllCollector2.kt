package com.obrovan.gift_panel.giftpanel.ui

import kotlinx.coroutines.flow.FlowCollector

class CheckedAllCollector2(private val fragment: SendGiftPanelFragmentB) :
    FlowCollector<Pair<Boolean, Boolean>?> {
    override suspend fun emit(value: Pair<Boolean, Boolean>?) {
        // Null is assigned as-is and clears the pair, unlike the member collectors.
        value?.let { fragment.setCheckedAll(it) }
    }
}
