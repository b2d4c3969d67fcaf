/*
 * Hands each non-null member emitted by a flow to the fragment's setGiftSingleMember, while null
 * emissions change nothing.
 */
package com.obrovan.gift_panel.giftpanel.ui

import com.obrovan.gift_panel.giftpanel.bean.GiftPanelMember
import kotlinx.coroutines.flow.FlowCollector

/** 监听礼物面板单个成员的选择 */
class SingleMemberCollector(private val fragment: SendGiftMessagePanelFragment) :
    FlowCollector<GiftPanelMember?> {
    override suspend fun emit(value: GiftPanelMember?) = onSingleMember(value)
    suspend fun onSingleMember(member: GiftPanelMember?) {
        // A null member leads to no call at all, rather than to a cleared selection.
        member?.let {
            fragment.setGiftSingleMember(it)
        }
    }
}
