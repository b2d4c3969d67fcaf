/*
 * Turns room message operations into side effects until the scope is cancelled. Init only logs.
 * Join logs, records a chat-message experience event and posts an empty pinned message. Exit
 * either finishes the room or pins the exit reason.
 */
package app.liveroom.ui

import app.live.model2.Message2
import app.live.model2.Message2.MessageType
import app.room.operation.MessageOperation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn
import liveroom.roomLogger as liveLogger
import live.tracking.LiveExperienceTracker

/**
 * 收集房间状态变化
 */
internal suspend fun LiveRoomViewModel.roomStateCoroutine(
    scope: CoroutineScope
)  {
    // The suspending stateIn waits for the first operation before collection starts. A StateFlow
    // skips a value equal to the current one, so identical operations in a row are handled once.
    roomRepo.observeRoomMessages().stateIn(scope).collect { roomOp ->
        when (roomOp) {
            is MessageOperation.RoomInit -> {
                liveLogger.v(TAG, "onRoomInit :: room = ${currentRoomSnapshot()}")
            }
            is MessageOperation.RoomJoined -> {
                LiveExperienceTracker.trackEvent(LiveExperienceTracker.CHAT_MSG)
                liveLogger.v(TAG, "onRoomJoined :: room = ${currentRoomSnapshot()}")
                micPermissionFlow.emit(
                    Message2(
                        msg = ""
                        , type = MessageType.MessageTypePinned
                    )
                )
            }
            is MessageOperation.RoomExit -> {
                liveLogger.v(TAG, "onRoomExit :: room = ${currentRoomSnapshot()}")
                // Only a kick closes the room, using the reason or an empty string when there is
                // none. A normal exit keeps the room open and pins the reason instead.
                if (roomOp.isKicked) {
                    finish(roomOp.reason ?: "")
                } else {
                    micPermissionFlow.emit(
                        Message2(
                            msg = roomOp.reason ?: ""
                            , type = MessageType.MessageTypePinned
                        )
                    )
                }
            }
            else -> {}
        }
    }
}
