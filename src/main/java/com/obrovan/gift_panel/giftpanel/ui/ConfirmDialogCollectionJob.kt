/*
 * Collects lucky info until the calling coroutine is cancelled, passing each value to
 * ConfirmDialogCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun SendGiftPanelFragmentB.confirmDialogCollectionJob() {
    viewModel.giftSceneEvent.collect(ConfirmDialogCollector(this))
}
