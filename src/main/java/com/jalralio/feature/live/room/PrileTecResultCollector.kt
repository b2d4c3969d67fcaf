package com.jalralio.feature.live.room

import com.jalralio.feature.live.game.ui.PrileTecGroupResultDialogFragment
import com.jalralio.feature.live.game.ui.PrileTecResultDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import liveroom.roomLogger
import live.pk.PrileTecInfoBean

class PrileTecResultCollector(
    private val fragment: LiveRoomFragment
) : FlowCollector<PrileTecInfoBean> {

    override suspend fun emit(value: PrileTecInfoBean) {
        roomLogger.d(
            LiveRoomFragment.TAG,
            "isPersonalPk :: ${value.isIndividualPk()}   isGroupPk :: ${value.isGroupPk()}"
        )
        // Personal PK wins when both checks are true; if neither is true, no result dialog is
        // shown.
        if (value.isIndividualPk()) {
            PrileTecResultDialogFragment.showIn(fragment.childFragmentManager)
        } else if (value.isGroupPk()) {
            PrileTecGroupResultDialogFragment.show(fragment.childFragmentManager)
        }
    }
}
