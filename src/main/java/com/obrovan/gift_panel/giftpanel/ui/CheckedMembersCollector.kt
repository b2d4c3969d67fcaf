/*
 * Passes each non-null list of member ids from a flow to the fragment's setCheckedMembers, while
 * null emissions leave the fragment untouched.
 */
package com.obrovan.gift_panel.giftpanel.ui

import kotlinx.coroutines.flow.FlowCollector

/** 收集勾选成员变化并保存到片段中 */
internal class CheckedMembersCollector(private val fragment: SendGiftMessagePanelFragment) :
    FlowCollector<List<String>?> {
    override suspend fun emit(value: List<String>?) = onCheckedMembers(value)

    /** 监听选中成员列表的变更，为空时忽略 */
    suspend fun onCheckedMembers(members: List<String>?) {
        // An empty list is still forwarded, because only null is skipped.
        members?.let {
            fragment.setCheckedMembers(it)
        }
    }
}
