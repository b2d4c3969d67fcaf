package live.repo

import app.live.model2.RoomState
import app.room.operation.MessageOperation
import kotlinx.coroutines.flow.Flow
import live.stream.RtcEvent

/** The room's chat-room, room and RTC check states, as LiveRoomRepoImpl passes them on after acting on them. */
interface LiveRoomRepo1 {
    fun observeRoomImState(): Flow<MessageOperation>
    fun observeRoomState(): Flow<RoomState>
    fun observeRtcCheckState(): Flow<RtcEvent>
}
