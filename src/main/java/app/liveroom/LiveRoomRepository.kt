/*
 * Contract for the live room held by the app: StateFlow properties expose the room, its state, the
 * seat list, the current seat and the lock flag, while suspend methods load, open, join, update,
 * refresh or leave the room and manage seats. Some calls return mapped states, RoomResponseState
 * or RoomUpdateResponseState, and others return the request itself.
 */
package app.liveroom

import com.obrovan.core.common.bean.ExtBean
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.live.datasource.server.request.HandleInvite
import com.obrovan.data.live.datasource.server.request.MicApply
import com.obrovan.data.live.datasource.server.request.MicOperate
import com.obrovan.data.live.datasource.server.response.InviteResponse
import com.obrovan.data.live.datasource.server.response.LeaveRoomResponse
import com.obrovan.data.live.datasource.server.response.MicApplyResponse
import com.obrovan.data.live.datasource.server.response.MicOperateResponse
import com.obrovan.data.live.datasource.server.response.RoomMemberBean
import live.room.mapping.RoomResponseState
import live.room.mapping.RoomUpdateResponseState
import app.live.model2.LiveMember
import app.live.model2.RoomState
import kotlinx.coroutines.flow.StateFlow as K_2
import network.ApiCall

/**
 * The room as the app's server sees it (LiveServerDataSourceImpl): the room, its seats and the room requests.
 * Suspend members must be called from a coroutine; the flows are plain properties.
 */
interface LiveRoomRepository {

    /**
     * K_2 is StateFlow imported under another name, so each of these properties always holds a
     * current value and collectors get each change.
     */
    val roomState: K_2<RoomState>

    val liveRoom: K_2<LiveRoom?>

    suspend fun updateLocalLiveRoom(room: LiveRoom?, from: String)

    suspend fun updateMemberSpeaking(userIds: Collection<Int>)

    /**
     * micFlow and currentMic are nullable, but currentPresenter and selfMember are not, so
     * implementations must always return a member for those two.
     */
    val micFlow: K_2<LiveMember?>

    val currentMic: LiveMember?

    val currentPresenter: LiveMember

    val selfMember: LiveMember

    /**
     * Returns a RoomResponseState built for the given room rather than the raw OpenLiveResponse.
     */
    suspend fun getRoomInfo(room: LiveRoom): RoomResponseState

    /** Clears the seat list only. */
    suspend fun leaveRoom()

    val micsFlow: K_2<List<LiveMember>>

    suspend fun updateRoom(room: LiveRoom): RoomUpdateResponseState

    /**
     * rawMembers may be null; the result is a HashMap keyed by String.
     */
    suspend fun loadRoomMembers(room: LiveRoom, rawMembers: List<RoomMemberBean>?): HashMap<String, RoomMemberBean>

    suspend fun inviteMics(members: List<LiveMember>, from: String)

    val roomLockFlow: K_2<Boolean>

    fun isMicEnabled(userId: String): Boolean

    fun isManager(userId: String): Boolean

    /**
     * Returns a Pair of two Ints; which part means what is set by the implementation.
     */
    suspend fun applyMicRequestPaid(channelId: Long, techChannelId: Long, recomId: Int, mode: Int, micType: String): Pair<Int, Int>

    suspend fun setCurrentMic(member: LiveMember)

    suspend fun startLive(mode: Int): RoomResponseState

    /**
     * joinRoom is overloaded: this form also takes an EnterRoomExt, the one further down omits it;
     * both return RoomResponseState.
     */
    suspend fun joinRoom(room: LiveRoom?, ext: EnterRoomExt?, codeBean: ExtBean?): RoomResponseState

    /**
     * Returns the ApiCall itself, leaving response handling to the caller; closeRoomSession, requestMic,
     * operateMic and leaveRoom do the same.
     */
    suspend fun handleInvite(handleInvite: HandleInvite): ApiCall<InviteResponse>

    /**
     * roomId defaults to 0L, so callers knowing only the mode and live id may leave it out.
     */
    suspend fun closeRoomSession(mode: Int, liveId: Long, roomId: Long = 0L): ApiCall<Any>

    suspend fun requestMic(micApply: MicApply): ApiCall<MicApplyResponse>

    suspend fun operateMic(micOperate: MicOperate): ApiCall<MicOperateResponse>

    suspend fun joinRoom(room: LiveRoom?, codeBean: ExtBean?): RoomResponseState

    /**
     * Distinct from the no-argument leaveRoom above: this one takes mode and ids and returns the
     * LeaveRoomResponse call.
     */
    suspend fun leaveRoom(mode: Int, liveId: Long, roomId: Long): ApiCall<LeaveRoomResponse>

    suspend fun refreshRoom()
}
