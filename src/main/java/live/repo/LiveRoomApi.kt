/*
 * Declares the contract for a live room service. Callers collect Flow streams for participants,
 * RTC and connection state, messages, frame stats, rank changes, streams, control operations and
 * notices, and call suspend operations that act on the room. Room-scoped calls take a non-null
 * LiveRoom, so a caller needs one, such as a non-null result of openLiveRoom, before seat, mic,
 * invite and mute calls.
 */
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
import live.stream.RtcEvent
import kotlinx.coroutines.flow.StateFlow as K_2
import kotlinx.coroutines.flow.Flow as f_2

interface LiveRoomApi {
    /**
     * f_2 and K_2 are import aliases for kotlinx Flow and StateFlow, so every observe method
     * returns a plain Flow.
     */
    fun observeParticipants(): f_2<RoomState>
    fun observeRoomRtcState(): f_2<RoomRtcState>
    fun observeRoomMessages(): f_2<MessageOperation>
    fun observeFrameStats(): f_2<RtcEvent>
    fun observeRankList(): f_2<Boolean>
    fun observeConnectionState(): f_2<RoomRtcState>
    fun observeStreamList(): f_2<List<LiveMember>>
    fun observeStreams(): f_2<LiveMember>
    fun observeControlMsg(): f_2<RoomOperation>
    fun observeNotice(): f_2<String>
    /**
     * Unlike the observe methods, these return StateFlow, so a current value can be read without
     * collecting, and that value may be null.
     */
    fun roomStateFlow(): K_2<LiveRoom?>
    fun observeRoom(): K_2<LiveRoom?>

    /**
     * This call does not suspend, so it can be made outside a coroutine.
     */
    fun setMicrophoneMuted(muted: Boolean)
    fun switchCamera()
    suspend fun publishStreams(room: LiveRoom, targetIds: Array<String>, micId: Int, free: Boolean, status: Int, type: Int): Boolean
    suspend fun updateStreams(list: List<LiveMember>)
    suspend fun sendRoomMessage(channelId: String, durationMs: Long, reason: String)
    suspend fun banUser(liveId: Long, mode: Int)
    /**
     * Returns a RoomState, the same type that observeParticipants emits.
     */
    suspend fun enterLiveRoom(mode: Int, roomId: Long, liveId: Long, params: LiveRoomConfig): RoomState
    suspend fun joinRoom(room: LiveRoom, micId: Int, type: String, targetId: String, free: Boolean): Boolean
    suspend fun joinRoomWithExtras(room: LiveRoom, micId: Int, type: String, autoMic: Int, bean: ExtBean?): Boolean
    suspend fun leaveMic(room: LiveRoom, micId: Int, type: String, targetId: String): Boolean
    suspend fun applyForAudioMic(room: LiveRoom, micId: Int): Boolean
    suspend fun applyForAudienceMic(memberId: String, room: LiveRoom): Boolean
    /**
     * A null result means no LiveRoom came back, so callers must check it before making
     * room-scoped calls.
     */
    suspend fun openLiveRoom(mode: Int, bean: ExtBean?): LiveRoom?
    suspend fun exitLiveRoom(room: LiveRoom?, isHost: Boolean, isKickedOut: Boolean, isSwitchRoom: Boolean, reason: String, inSeat: Boolean)
    suspend fun checkRoomState(room: LiveRoom)
    suspend fun operateInvite(room: LiveRoom, targetId: String, micId: Int, type: String, status: Int, accept: Boolean, free: Boolean): Boolean
    /**
     * Returns an ApplyState instead of the Boolean used by the other seat operations.
     */
    suspend fun setMute(room: LiveRoom, micId: Int, type: String, targetId: String, mute: Boolean, checkLimit: Boolean): ApplyState
    suspend fun startSpeakerObserver()
    suspend fun updateMember(member: LiveMember)
    suspend fun queryRankRange(roomId: Long, liveId: Long, mode: Int, count: Int, type: String): Pair<Int, Int>
    suspend fun reportPlaybackStats(roomId: Long, liveId: Long, mode: Int, targetId: String, micId: Int, micType: String, channelCount: Int, audioFunction: String)
    suspend fun setRtcOption(enabled: Boolean, option: String?)
}
