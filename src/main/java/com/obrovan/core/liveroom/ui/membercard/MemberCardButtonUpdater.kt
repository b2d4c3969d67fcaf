/*
 * Applies each MicBtnState from the flow to the member card: it toggles the crown, tags and
 * actions views, picks the mic icon and its content description, and replaces both click
 * listeners. A null state is skipped, so the views keep whatever the last state set. Every binding
 * access is null-safe, so an emission after the view is gone changes nothing.
 */
package com.obrovan.core.liveroom.ui.membercard

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.flow.FlowCollector
import app.model.MicBtnState
import res.LuckyGoldResources

/**
 * 按钮状态更新器
 * 专门处理按钮状态的更新
 */
class MemberCardButtonUpdater(private val dialog: LiveMemberCardDialog) : FlowCollector<MicBtnState?> {
    
    override suspend fun emit(value: MicBtnState?) {
        updateButtons(value)
    }
    
    private suspend   fun updateButtons(t: MicBtnState?) {
            t?.let { btnState ->
                dialog.binding?.imageCrown?.visibility =
                    (if (btnState.showMoreBtn) View.VISIBLE else View.GONE)
                dialog.binding?.layoutTags?.visibility =
                    (if (btnState.showMicOffBtn) View.VISIBLE else View.GONE)
                dialog.binding?.layoutActions?.visibility =
                    (if (btnState.micStatus > 0) View.VISIBLE else View.GONE)

                // A micStatus of 1 shows the open icon and 2 the closed icon. Any other value
                // leaves the earlier icon and description in place, and a value of 0 or below also
                // hides layoutActions.
                when (btnState.micStatus) {
                    1 -> {
                        dialog.binding?.imageSubIcon?.setImageResource(LuckyGoldResources.iconMicOpen)
                        dialog.binding?.layoutActions?.contentDescription = "开麦"
                    }

                    2 -> {
                        dialog.binding?.imageSubIcon?.setImageResource(LuckyGoldResources.iconMicClose)
                        dialog.binding?.layoutActions?.contentDescription = "关麦"
                    }
                }

                // The listener captures this emission's btnState, so a click calls switchMic with
                // true only when that state had micStatus 2. For example, state 1 sends false. A
                // missing target id is sent as an empty string.
                dialog.binding?.layoutActions?.setOnClickListener { view ->
                    dialog.liveRoomViewModel.switchMic(
                        dialog.getTargetId() ?: "",
                        (btnState.micStatus == 2)
                    )
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }

                // dismissAllowingStateLoss does not throw if the host has already saved its state.
                dialog.binding?.layoutTags?.setOnClickListener { view ->
                    dialog.liveRoomViewModel.offMic(dialog.getTargetId() ?: "")
                    dialog.dismissAllowingStateLoss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

    }
}
