/*
 * On each gift scene from the view model, asks the view model to set up sending gifts to the
 * fragment's target, but only when the scene has a liveId.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.GiftScene
import kotlinx.coroutines.flow.FlowCollector

suspend fun SendGiftPanelFragmentB.collectGiftSceneTarget() {
    viewModel.getGiftSceneFlowB().collect(GiftTargetCollector(this))
}

class GiftTargetCollector(
    private val fragment: SendGiftPanelFragmentB
) : FlowCollector<GiftScene> {

    override suspend fun emit(value: GiftScene) {
        updateSendTarget(value)
    }

    private fun updateSendTarget(g: GiftScene) {
        // A null or empty liveId skips the call entirely.
        if (!g.liveId.isNullOrEmpty()) {
            fragment.viewModel.sendGiftToMembers(
                member = fragment.target,
                isSingle = fragment.targetPresenterOrMic(fragment.target),
                presenterInfo = fragment.liveRoomViewModel.selfUser,
                preSelectedMemberIds = fragment.liveRoomViewModel.memberIds.value ?: emptyList()
            )
        }
    }
}
