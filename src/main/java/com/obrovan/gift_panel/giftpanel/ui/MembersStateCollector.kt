/*
 * Reacts to each loading result for the gift panel's member list: a success stores its items on
 * the fragment, an error is logged with the fragment's tag, and idle does nothing.
 */
package com.obrovan.gift_panel.giftpanel.ui

import com.obrovan.gift_panel.giftpanel.bean.GiftPanelMember
import kotlinx.coroutines.flow.FlowCollector
import gift.panel.featureKey as logger
import result.Result
import app.result2.Result as Result2
import gift.panel.featureKey

/** 监听成员列表的加载状态，成功时更新成员，失败时记录日志 */
class MembersStateCollector(private val fragment: SendGiftMessagePanelFragment) :
    FlowCollector<Result<List<GiftPanelMember>?>> {
    override suspend fun emit(value: Result<List<GiftPanelMember>?>) = onMembersState(value)
    suspend fun onMembersState(state: Result<List<GiftPanelMember>?>) {
        when (state) {
            is Result.Success -> {
                fragment.giftMultiMember = state.items
            }

            is Result.Error -> {
                // An error only logs, so the fragment's member list keeps whatever it held before.
                logger().e(fragment.TAG,"membersState: "+state.message)
            }

            Result.Idle -> Unit
        }
    }
}
