/*
 * Collects participant room states until cancelled and forwards them as PkEvent values on
 * finishFlow: living becomes Living, stopped becomes LiveStopped, and an error becomes ShowMessage
 * carrying its message. Any other state is dropped.
 */
package app.liveroom.ui

import app.live.model2.RoomState
import app.live.pk.PkEvent
import liveroom.roomLogger as liveLogger

internal suspend fun LiveRoomViewModel.joinEventCoroutine()  {
    roomRepo.observeParticipants().collect { roomState ->
        when (roomState) {
            is RoomState.RoomStateLiving -> {
                liveLogger.i(TAG, "join_room:: roomId=${roomState.liveRoom.roomId}")
                finishFlow.emit(PkEvent.Living)
            }
            is RoomState.RoomStateLiveStopped -> {
                finishFlow.emit(PkEvent.LiveStopped)
            }
            is RoomState.RoomStateError -> {
                finishFlow.emit(PkEvent.ShowMessage(roomState.msg))
            }
            else -> {}
        }
    }
}
