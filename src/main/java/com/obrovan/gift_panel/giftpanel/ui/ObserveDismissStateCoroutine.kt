/*
 * Collects the scene flow so a false value dismisses this fragment.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun SendGiftMessagePanelFragment.ObserveDismissStateCoroutine() {
    viewModel.sceneFlow.collect(DismissOnFalseCollector(this))
}
