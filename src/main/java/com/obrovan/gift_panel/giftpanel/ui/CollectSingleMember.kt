/*
 * Routes the view model's checkedMember flow into a SingleMemberCollector, which ignores null
 * members.
 */
package com.obrovan.gift_panel.giftpanel.ui

/** 监听礼物面板单个成员的选择 */
suspend fun SendGiftMessagePanelFragment.collectSingleMember() {
    viewModel.checkedMember.collect(SingleMemberCollector(this@collectSingleMember))
}
