package live.repo

import app.config5.AppLogger
import app.live.model2.RoomState
import app.room.operation.FlagOperation
import app.room.operation.MemberOperation
import app.room.operation.RoomOperation
import app.room.operation.TextOperation
import app.room.operation.WrappedOperation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs side effects for control operations, then always forwards the operation itself downstream.
 */
private class ObserveControlMsgCollector(private val downstream: FlowCollector<RoomOperation>, private val repo: LiveRoomRepoImpl) : FlowCollector<RoomOperation> {
    override suspend fun emit(value: RoomOperation) {
        var msg = value
            if (msg is MemberOperation) {
                AppLogger.logger.v(repo.TAG, "observeControlMsg :: OperateMicMsg")
                // Member operations reach downstream twice: wrapped here, then unwrapped at the
                // end.
                downstream.emit(WrappedOperation(msg))
                // Room access is not refreshed once the invite flow reports the live as stopped.
                if (repo.serverDataSource.inviteFlow.value !is RoomState.RoomStateLiveStopped) {
                    repo.getCurrentRoom()?.let { room ->
                        val toMemberUserInfo = msg.operateMember.member.userInfo
                        repo.updateRoomAccess(room, "onOperateMic(member="+toMemberUserInfo+", type="+msg.javaClass.simpleName+")")
                    }
                }
            } else {
                if (msg is FlagOperation) {
                    val room = repo.getCurrentRoom()
                    if (room != null) {
                        // A null result from updateRoomAccess skips the RTC rejoin check.
                        repo.updateRoomAccess(room, "onUpdateRoom")?.let { newRoom ->
                            if (msg.isLiving) {
                                // Rejoin the RTC channel if the room is still live but the channel was never joined
                                if (!repo.rtcDataSource.isJoinChannelInvoked()) {
                                    repo.joinRtcChannelAccess(
                                        newRoom,
                                        repo.resolveSelfMember(),
                                        true,
                                        "update_room_im_but_room_exited",
                                        repo.isSelfMicActiveAccess()
                                    )
                                }
                            }
                        }
                    }
                } else if (msg is TextOperation) {
                    // Text operations only trigger a room refresh before being forwarded.
                    repo.serverDataSource.refreshRoom()
                }
            }
        
        downstream.emit(msg)
    }
}
