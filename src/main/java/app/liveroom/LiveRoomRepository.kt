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
 * Suspend members must be called from a coroutine; getters returning K_2 are plain functions.
 */
interface LiveRoomRepository {

    fun getRoomFlow(): K_2<LiveRoom>

    suspend fun leaveRoom()

    fun getMicFlow(): K_2<LiveMember>

    fun getInviteFlow(): K_2<RoomState>

    suspend fun setCurrentMic(mic: LiveMember)

    fun getSelfMic(): LiveMember

    fun getHostMic(): LiveMember

    /**
     * Nullable, so callers must handle a null pair.
     */
    suspend fun getMicPayInfo(roomId: Long, liveId: Long, mode: Int, micId: Int, micType: String): Pair<Int, Int>?

    suspend fun openRoom(roomInfo: LiveRoom): RoomResponseState

    /**
     * Takes a blacklist alongside the room; the String-keyed result may be null.
     */
    suspend fun loadRoomMembers(roomInfo: LiveRoom, blackList: List<RoomMemberBean>): HashMap<String, RoomMemberBean>?

    suspend fun requestLeaveRoom(mode: Int, roomId: Long, liveId: Long): ApiCall<LeaveRoomResponse>

    suspend fun switchRoomMode(mode: Int): RoomResponseState

    suspend fun refreshRoom()

    /**
     * Returns the ApiCall itself, leaving response handling to the caller; handleInvite,
     * operateMic and closeRoomSession do the same.
     */
    suspend fun requestMic(micApply: MicApply): ApiCall<MicApplyResponse>

    fun isMicEnabled(micType: String): Boolean

    fun getRoomLockFlow(): K_2<Boolean>

    fun isAdmin(userId: String): Boolean

    suspend fun restoreRoom(roomInfo: LiveRoom, ext: ExtBean?): RoomResponseState

    suspend fun inviteMics(invitedMics: List<LiveMember>, message: String)

    fun getMicsFlow(): K_2<List<LiveMember>>

    suspend fun handleInvite(invite: HandleInvite): ApiCall<InviteResponse>

    suspend fun operateMic(operate: MicOperate): ApiCall<MicOperateResponse>

    fun getOwnMic(): LiveMember

    suspend fun closeRoomSession(mode: Int, liveId: Long): ApiCall<Any>

    suspend fun getRoomStatus(room: LiveRoom): RoomUpdateResponseState

    /**
     * Accepts any Collection of seat numbers, so either a Set or a List works.
     */
    suspend fun closeSeats(seats: Collection<Int>)

    suspend fun bindVideoRoom(roomInfo: LiveRoom, bindId: String)

    /**
     * enterRoomExt and ext are both nullable, so callers may omit either.
     */
    suspend fun enterRoom(roomInfo: LiveRoom, enterRoomExt: EnterRoomExt?, ext: ExtBean?): RoomResponseState
}
