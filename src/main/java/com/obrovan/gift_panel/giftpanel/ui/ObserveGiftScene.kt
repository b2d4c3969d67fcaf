/*
 * Suspends while passing each scene from getGiftSceneFlowB to GiftSceneCollector.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal suspend fun observeGiftScene(fragment: SendGiftPanelFragmentB) {
    fragment.viewModel.getGiftSceneFlowB().collect(GiftSceneCollector(fragment))
}
