package com.obrovan.gift_panel.giftpanel.ui

import kotlinx.coroutines.flow.FlowCollector

class CheckedMembersCollector2(private val fragment: SendGiftPanelFragmentB) :
    FlowCollector<List<String>?> {
    override suspend fun emit(value: List<String>?) {
        // Null keeps the last list, but an empty list replaces it.
        if (value != null) {
            fragment.setCheckedMembers(value)
        }
    }
}
