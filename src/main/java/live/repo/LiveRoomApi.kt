package live.repo

import com.obrovan.core.common.bean.ExtBean
import com.obrovan.data.live.bean.LiveRoom
import app.live.model2.ApplyState
import app.live.model2.LiveMember
import app.live.model2.LiveRoomConfig
import app.live.model2.RoomRtcState
import app.live.model2.RoomState
import app.room.operation.MessageOperation
import app.room.operation.RoomOperation
import live.stream.SessionState
import kotlinx.coroutines.flow.StateFlow as K_2
import kotlinx.coroutines.flow.Flow as f_2

/**
 * Only roomStateFlow and observeRoom carry a nullable LiveRoom; every other observer emits
 * non-null values.
 */
interface LiveRoomApi {
    fun observeParticipants(): f_2<RoomState>
    fun observeRoomEvents(): f_2<RoomRtcState>
    fun observeRoomMessages(): f_2<MessageOperation>
    fun observeFrameStats(): f_2<SessionState>
    fun observeRankList(): f_2<Pair<String, Int>>
    fun observeConnectionState(): f_2<Boolean>
    fun observeStreamList(): f_2<List<LiveMember>>
    fun observeStreams(): f_2<LiveMember>
    fun observeAudioState(): f_2<RoomOperation>
    fun observeNotice(): f_2<String>
    fun roomStateFlow(): K_2<LiveRoom?>
    fun observeRoom(): K_2<LiveRoom?>

    fun setMicrophoneMuted(muted: Boolean)
    fun switchCamera()
    suspend fun publishStreams(room: LiveRoom, streams: Array<String>, mode: Int, audioOnly: Boolean, width: Int, height: Int): Boolean
    suspend fun updateStreams(streams: List<LiveMember>?)
    suspend fun sendRoomMessage(content: String, type: Long, extra: String?)
    suspend fun banUser(userId: Long, action: Int)
    suspend fun requestSeat(seatIndex: Int, memberId: Long, reserved: Long, config: LiveRoomConfig?): RoomState
    suspend fun joinRoom(room: LiveRoom, ticket: Int, invitationId: String, password: String, isNewRoom: Boolean): Boolean
    suspend fun joinRoomWithExtras(room: LiveRoom, ticket: Int, invitationId: String, liveMode: Int, config: ExtBean?): Boolean
    suspend fun joinRoomWithToken(room: LiveRoom, ticket: Int, invitationId: String, password: String): Boolean
    suspend fun checkRoomAccess(room: LiveRoom, ticket: Int): Boolean
    suspend fun checkRoomPassword(password: String, room: LiveRoom): Boolean
    suspend fun createRoom(liveMode: Int, config: ExtBean?): LiveRoom
    /**
     * The three flags before roomToken default to true, but roomToken and teardownRtc have none,
     * so a call that keeps those defaults must pass roomToken and teardownRtc by name.
     */
    suspend fun exitLiveRoom(room: LiveRoom, clearSession: Boolean = true, hardReset: Boolean = true, clearStreams: Boolean = true, roomToken: String, teardownRtc: Boolean)
    suspend fun refreshRoom(room: LiveRoom)
    suspend fun startPublish(room: LiveRoom, token: String, streamId: Int, pushUrl: String, seats: Int, audio: Boolean, video: Boolean): Boolean
    suspend fun prepareRoomSession(room: LiveRoom, mode: Int, invitationId: String, password: String, isNewRoom: Boolean, success: Boolean): ApplyState
    suspend fun resetSession()
    suspend fun removeStream(stream: LiveMember)
    /**
     * page and size are Long, but both values in the result are Int.
     */
    suspend fun queryRankRange(page: Long, size: Long, rankType: Int, roomId: Int, anchorId: String): Pair<Int, Int>
    suspend fun reportPlaybackStats(length: Long, checksum: Long, count: Int, status: String, buffer: Int, resolution: String, bitrate: Int, event: String)
    /**
     * reason may be left out; it then defaults to null.
     */
    suspend fun setVideoMasked(muted: Boolean, reason: String? = null)
}
