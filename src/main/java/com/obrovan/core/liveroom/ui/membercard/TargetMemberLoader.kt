/*
 * Action that loads the target member. It shows a toast, tells the live room which target is
 * selected, and then asks the member card view model for that member's info.
 */
package com.obrovan.core.liveroom.ui.membercard

import res.ChatStringRes
import app.core2.ToastUtils

class TargetMemberLoader(private val dialog: LiveMemberCardDialog) : () -> Unit {
    override fun invoke() {
        ToastUtils.showToast(ChatStringRes.memberActionToast)
        dialog.liveRoomViewModel.onTargetSelected(dialog.targetId ?: "")
        // The seat whose member id matches targetId is passed along, or null when no seat matches.
        dialog.viewModel.getMemberInfo(
            dialog.targetId,
            dialog.liveRoomViewModel.seatListFlow.value.find { it.member.id == dialog.targetId },
            dialog.liveRoomViewModel.selfUser.id
        )
    }
}
