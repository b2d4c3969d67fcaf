/*
 * Routes the view model's checkMemberIds flow into this fragment through a
 * CheckedMembersCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

/** 监听选中成员列表的变化 */
internal suspend fun SendGiftMessagePanelFragment.collectCheckedMembers() {
    viewModel.checkMemberIds.collect(CheckedMembersCollector(this@collectCheckedMembers))
}
