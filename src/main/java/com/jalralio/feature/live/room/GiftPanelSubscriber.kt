/*
 * Builds a gift scene from the current room and the requested target id, then routes to the gift
 * panel and shows it as a bottom sheet on the fragment's child fragment manager.
 */
package com.jalralio.feature.live.room

import app.gift.model.GiftScene
import app.gift.model.toGiftPanelMember
import app.live.model2.LiveMember
import app.router.Router
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Opens the gift panel for the requested target member.
 */
@Suppress("unused")
class GiftPanelSubscriber(
    private val fragment: LiveRoomFragment,
) : FlowCollector<Pair<String, LiveMember?>> {
    override suspend fun emit(value: Pair<String, LiveMember?>) {
        showGiftPanel(value)
    }

    private suspend fun showGiftPanel(request: Pair<String, LiveMember?>) {
        val liveRoom = fragment.mRoomViewModel.currentRoomFlow.value
        // With no current room, the safe calls give null for room id, live id and mode, and
        // toString() turns each into the text "null".
        val giftScene = GiftScene(
            sceneId = liveRoom?.roomId.toString(),
            sceneType = "live_room",
            liveId = liveRoom?.liveId.toString(),
            mode = liveRoom?.mode.toString(),
            targetId = request.first,
        )
        // The pair's second value, when present, becomes the panel's target member; otherwise null
        // is passed.
        val any = Router.buildRoute("route://gift/gift_panel_b")
            .addParameter("target", request.second?.toGiftPanelMember(true))
            .addParameter("gift_scene", giftScene).build()
        // If the route does not build a BottomSheetDialogFragment, the cast gives null and nothing
        // is shown.
        val dialog = any as? BottomSheetDialogFragment
        val childFragmentManager = fragment.childFragmentManager
        dialog?.show(childFragmentManager, "live_gift_panel")
    }
}
