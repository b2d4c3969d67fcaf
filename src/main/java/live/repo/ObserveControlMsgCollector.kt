/*
 * Wraps a downstream collector so each room operation triggers repository side effects before it
 * is passed on. Member operations refresh the current room unless the live has stopped. Flag
 * operations refresh the room and may rejoin the RTC channel. Text operations ask the server
 * source to refresh the room. Every value is still forwarded at the end.
 */
package live.repo

import app.config5.AppLogger
import app.live.model2.RoomState
import app.room.operation.FlagOperation
import app.room.operation.MemberOperation
import app.room.operation.RoomOperation
import app.room.operation.TextOperation
import app.room.operation.WrappedOperation
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveControlMsgCollector(private val downstream: FlowCollector<RoomOperation>, private val repo: LiveRoomRepoImpl) : FlowCollector<RoomOperation> {
    override suspend fun emit(value: RoomOperation) {
        var msg = value
            if (msg is MemberOperation) {
                AppLogger.getLogger().v(repo.TAG, "observeControlMsg :: OperateMicMsg")
                // The wrapped copy goes downstream before the room update. The original is emitted
                // again at the end, so member operations reach downstream twice.
                downstream.emit(WrappedOperation(msg))
                // No room update is made once the live has stopped.
                if (repo.serverDataSource.roomState.value !is RoomState.RoomStateLiveStopped) {
                    repo.getCurrentRoom()?.let { room ->
                        val toMemberUserInfo = msg.operateMember.member.userId
                        repo.updateRoom(room, "onOperateMic(member="+toMemberUserInfo+", type="+msg.javaClass.simpleName+")")
                    }
                }
            } else {
                if (msg is FlagOperation) {
                    val room = repo.getCurrentRoom()
                    if (room != null) {
                        // The RTC rejoin is only considered when updateRoom returns a non-null
                        // room.
                        repo.updateRoom(room, "onUpdateRoom")?.let { newRoom ->
                            if (msg.isLiving) {
                                // Rejoin the RTC channel if the room is still live but the channel was never joined
                                if (!repo.rtcDataSource.isJoinChannelInvoked()) {
                                    repo.joinRtcChannel(
                                        newRoom,
                                        repo.getSelfMember(),
                                        true,
                                        "update_room_im_but_room_exited",
                                        repo.isSelfMicActive()
                                    )
                                }
                            }
                        }
                    }
                } else if (msg is TextOperation) {
                    repo.serverDataSource.refreshRoom()
                }
            }
        
        // Every operation of any type is forwarded unchanged after the handling above.
        downstream.emit(msg)
    }
}
