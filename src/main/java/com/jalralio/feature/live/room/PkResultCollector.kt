/*
 * Shows the PK result dialog that matches the PK kind, or shows nothing when the PK is neither
 * individual nor group.
 */
package com.jalralio.feature.live.room

import com.jalralio.feature.live.game.ui.PkGroupResultDialogFragment
import com.jalralio.feature.live.game.ui.PkResultDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import liveroom.roomLogger
import live.pk.PkInfoBean

class PkResultCollector(
    private val fragment: LiveRoomFragment
) : FlowCollector<PkInfoBean> {

    override suspend fun emit(value: PkInfoBean) {
        roomLogger.d(
            LiveRoomFragment.TAG,
            "isPersonalPk :: ${value.isIndividualPk()}   isGroupPk :: ${value.isGroupPk()}"
        )
        // The individual check comes first, so it wins if both flags are true.
        if (value.isIndividualPk()) {
            PkResultDialogFragment.showIn(fragment.childFragmentManager)
        } else if (value.isGroupPk()) {
            PkGroupResultDialogFragment.show(fragment.childFragmentManager)
        }
    }
}
