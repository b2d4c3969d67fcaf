/*
 * Shows the SVIP dialog in the room's child fragment manager whenever the view model emits true;
 * false emissions do nothing.
 */
package com.jalralio.feature.live.room

import com.jalralio.feature.live.room.dialog.LiveSVipDialog
import kotlinx.coroutines.flow.FlowCollector

class LiveSVipCollector(
    private val fragment: LiveRoomFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(isShow: Boolean) {
        if (isShow) {
            LiveSVipDialog().show(fragment.childFragmentManager, "LiveSVipDialog")
        }
    }
}
