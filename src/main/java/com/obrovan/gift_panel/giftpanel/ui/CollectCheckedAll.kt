/*
 * Routes the view model's allCheckedState flow into this fragment through a CheckedAllCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

/** 监听全选状态 */
suspend fun SendGiftMessagePanelFragment.collectCheckedAll() {
    viewModel.allCheckedState.collect(CheckedAllCollector(this@collectCheckedAll))
}
