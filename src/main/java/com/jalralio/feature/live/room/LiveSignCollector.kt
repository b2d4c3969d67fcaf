/*
 * A non-empty URL only triggers the sign dialog; the dialog receives the current room's
 * identifiers, not the URL.
 */
package com.jalralio.feature.live.room

import com.jalralio.feature.live.room.ui.LiveSignDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class LiveSignCollector(
    private val fragment: LiveRoomFragment
) : FlowCollector<String?> {

    override suspend fun emit(url: String?) {
        if (!url.isNullOrEmpty()) {
            val liveRoom = fragment.mRoomViewModel.currentRoomFlow.value
            // With no current room, toString() on the null-safe chain yields the text "null" for
            // liveId and roomId, while mode stays null.
            val liveId = liveRoom?.liveId.toString()
            val roomId = liveRoom?.roomId.toString()
            val mode = liveRoom?.mode
            LiveSignDialogFragment.logShow(
                liveId, roomId,
                mode, fragment.childFragmentManager
            )
        }
    }
}
