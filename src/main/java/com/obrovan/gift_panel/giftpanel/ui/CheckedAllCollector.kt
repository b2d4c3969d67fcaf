/*
 * Forwards each pair of booleans collected from the select-all flow to the fragment's
 * setCheckedAll, unchanged and one emission at a time.
 */
package com.obrovan.gift_panel.giftpanel.ui

import kotlinx.coroutines.flow.FlowCollector

/** 监听全选状态 */
class CheckedAllCollector(private val fragment: SendGiftMessagePanelFragment) :
    FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) = onCheckedAll(value)

    suspend fun onCheckedAll(checkedAll: Pair<Boolean, Boolean>) {
        fragment.setCheckedAll(checkedAll)
    }
}
