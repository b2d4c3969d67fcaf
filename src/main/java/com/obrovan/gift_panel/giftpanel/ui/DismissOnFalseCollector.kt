/*
 * Dismisses the fragment whenever a collected value is false; true values do nothing.
 */
package com.obrovan.gift_panel.giftpanel.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * fragment销毁收集器
 */
internal class DismissOnFalseCollector(
    private val fragment: SendGiftMessagePanelFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            fragment.dismiss()
        }
    }
}
