/*
 * Handles room mode control messages. It first refreshes the fragment's pay scene mode from the
 * current room. Then, if the message switches to a union or family hall mode, it dismisses the
 * invite dialog when that dialog is shown.
 */
package com.jalralio.feature.live.room

import androidx.fragment.app.DialogFragment
import com.obrovan.core.liveroom.repo.bean.TransRoomModeControlMsg
import com.obrovan.data.live.constant.LiveMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the pay scene mode and, when switching to a hall mode, dismisses the invite dialog.
 */
@Suppress("unused")
class ModeControlSubscriber(
    private val fragment: LiveRoomFragment,
) : FlowCollector<TransRoomModeControlMsg> {
    override suspend fun emit(value: TransRoomModeControlMsg) {
        onModeControl(value)
    }

    private suspend fun onModeControl(msg: TransRoomModeControlMsg) {
        // This uses the current room's mode, not the message's mode, and the step is skipped when
        // no room is current.
        fragment.mRoomViewModel.currentRoomFlow.value?.let { fragment.setPaySceneMode(it.mode) }
        val modeValue = msg.mode
        if (modeValue == LiveMode.UNION_HALL.code() || modeValue == LiveMode.FAMILY_HALL.code()) {
            val findDialog = fragment.childFragmentManager.findFragmentByTag("RoomReceiveInviteDialog")
            // dismissAllowingStateLoss lets the dismissal run even after the fragment's state has
            // been saved.
            if (findDialog != null && findDialog.isAdded) {
                (findDialog as DialogFragment).dismissAllowingStateLoss()
            }
        }
    }
}
