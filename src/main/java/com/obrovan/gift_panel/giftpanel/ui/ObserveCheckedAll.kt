/*
 * Suspends while feeding the view model's all-checked state into CheckedAllCollector2.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun observeCheckedAll(fragment: SendGiftPanelFragmentB) {
    fragment.viewModel.allCheckedState.collect(CheckedAllCollector2(fragment))
}
