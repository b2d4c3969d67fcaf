/*
 * Keeps the client's view of one live room in state flows and refreshes it from the room API
 * service. The room-loading calls (getRoomInfo, updateRoom, the two joinRoom overloads and
 * startLive) await the service and map the response into a LiveRoom and a RoomState. They cache
 * the room in _liveRoom and LiveStreamState, then hand the state to updateRoomState. The seat
 * list, the active owner seat and the lock flag each live in their own flow, and currentMic,
 * currentPresenter and selfMember are derived from them on every read. updateMemberSpeaking does
 * nothing until a call has set a living state, and the mic and invite requests pass straight to
 * the service and return their ApiCall without awaiting it.
 */
package app.liveroom

import app.config5.AppConfig
import app.config5.AppLogger
import tortarex.LiveTabModule
import app.config5.R
import app.core2.ActivityUtils
import app.core2.decodeText
import app.i18n.I18nResources
import app.live.model2.LiveMember
import app.live.model2.Member2
import app.live.model2.Mic
import app.live.model2.RoomState
import app.live.model2.toMemberSnapshot
import app.live.room.isFamilyRoom
import app.live.room.toPresenterSeat
import app.member.info.MemberInfoManager
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.live.constant.LiveMode
import com.obrovan.data.live.datasource.server.request.HandleInvite
import com.obrovan.data.live.datasource.server.request.MicApply
import com.obrovan.data.live.datasource.server.request.MicOperate
import com.obrovan.data.live.datasource.server.request.RoomRequestBoy
import com.obrovan.data.live.datasource.server.response.LeaveRoomResponse
import com.obrovan.data.live.datasource.server.response.MicApplyResponse
import com.obrovan.data.live.datasource.server.response.MicOperateResponse
import com.obrovan.data.live.datasource.server.response.OpenLiveResponse
import com.obrovan.data.live.datasource.server.response.RoomMemberBean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import live.repo.LiveStreamState
import live.room.mapping.RoomResponseState
import live.room.mapping.RoomUpdateResponseState
import live.room.mapping.applyBubbleState
import live.room.mapping.toLiveRoom
import live.room.mapping.toMemberState
import live.room.mapping.toStartLiveRoom
import network.ApiCall
import network.ApiResponse
import text.isNullOrEmpty

class LiveServerDataSourceImpl: LiveRoomRepository {
    /**
     * The getter asks AppLogger for a logger on every access instead of holding one.
     */
    private val logger get() = AppLogger.getLogger()
    /**
     * Last known room. Only updateLocalLiveRoom writes it, and getRoomInfo and updateRoom also
     * read it as the fallback source for legacyRoomId and recomId.
     */
    private val _liveRoom = MutableStateFlow<LiveRoom?>(null)
    /**
     * Seat list. inviteMics replaces it whole and leaveRoom() empties it, while setCurrentMic and
     * updateMemberSpeaking rewrite single entries in it.
     */
    private val _liveMembers = MutableStateFlow(listOf<LiveMember>())
    /**
     * Owner seat, emitted by getRoomInfo and the three-argument joinRoom. currentMic falls back to
     * it when no seat in the list holds the presenter mic.
     */
    private val _activeMember = MutableStateFlow<LiveMember?>(null)
    /**
     * Mirrors the is_manager field of the latest updateRoom or three-argument joinRoom response.
     */
    private val _roomLock = MutableStateFlow(false)
    private val tag = LiveServerDataSourceImpl::class.java.simpleName
    /**
     * Six hours in milliseconds: 1000 * 60 * 60 * 6 = 21,600,000.
     */
    private val roomTTL = 1000 * 60 * 60 * 6L
    /**
     * The debug flag is read once, when the object is built, so changing the config later does not
     * switch the extra logging on or off.
     */
    private val logMode = AppConfig.getConfig().debug
    private val liveService = ApiService.createService(LiveRoomApi::class.java)

    private val _roomState =
        MutableStateFlow<RoomState>(RoomState.RoomStateInit)

    init {
        logger.i(tag, "init:: LiveServerDataSourceImpl=$this, " +
            "_liveMembers=$_liveMembers, _liveRoom=$_liveRoom"
        )
    }

    override val roomState: StateFlow<RoomState>
        get() =  _roomState

    override val liveRoom: StateFlow<LiveRoom?>
        get() = _liveRoom

    /**
     * Emits first and then writes the same object to LiveStreamState.room, so the flow and the
     * shared holder point to one room. Passing null clears both.
     */
    override suspend fun updateLocalLiveRoom(room: LiveRoom?, from: String) {
        _liveRoom.emit(room)
        LiveStreamState.room = room
    }

    /**
     * Only acts while the room state is RoomStateLiving, and ignores the update in any other
     * state.
     */
    override suspend fun updateMemberSpeaking(userIds:Collection<Int>){
        if (_roomState.value is RoomState.RoomStateLiving) {
            // Every seat is rewritten, not just the listed ones. For ids {7} and seats 7 and 9,
            // seat 7 gets speaking = true and seat 9 gets false. The match uses the Int memberId,
            // not the String userId.
            _liveMembers.emit(_liveMembers.value.map { member ->
                val isContain = userIds.contains(member.member.memberId)
                member.copy(
                    mic = member.mic.copy(
                        speaking = isContain,
                        speakingEmit = isContain
                    )
                )
            })
        }
    }

    override val micFlow: StateFlow<LiveMember?>
        get() = _activeMember

    /**
     * First seat whose mic is the presenter's, else the owner seat from _activeMember, else null.
     */
    override val currentMic: LiveMember?
        get() = _liveMembers.value.firstOrNull {
            it.mic.isPresenter
        } ?: _activeMember.value

    /**
     * Builds the current user's seat from MemberInfoManager and passes it the current mic's
     * userId, or "" when there is none. With no current member it returns a placeholder with an
     * empty id and mic -1 "audience".
     */
    override val currentPresenter: LiveMember
        get() = MemberInfoManager.getCurrentMember()?.toPresenterSeat(
            currentMic?.member?.userId ?: ""
        ) ?: LiveMember(Member2(""), Mic(-1, "audience"))

    // 当前用户在麦位列表中的成员, 不在麦上时取当前用户信息
    override val selfMember: LiveMember
        get() = _liveMembers.value.firstOrNull {
            // The comparison reads currentPresenter, so the current user's seat is rebuilt once
            // for each seat scanned.
            it.member.userId == currentPresenter.member.userId
        } ?: currentPresenter

    override suspend fun getRoomInfo(
        room: LiveRoom
    ): RoomResponseState {
        // Family rooms always send live id 0. Other rooms send their own liveId.
        val mLiveId = if (room.isFamilyRoom()) 0L else room.liveId
        logger.i(tag, "getRoomInfo :: roomId = ${room.roomId}, liveId = $mLiveId, mode = ${room.mode}")
        val roomInfoApi = liveService.getRoomInfo(room.mode, mLiveId, room.roomId, room.legacyRoomId)
        val apiRsp = roomInfoApi.await()
        // A null or unsuccessful response becomes an error state carrying the server message, or
        // the localized unknown-error text.
        val roomState = if (apiRsp == null || !apiRsp.isSuccess) {
            RoomState.RoomStateError(
                apiRsp?.message ?: I18nResources.getString(ActivityUtils.appContext, R.string.unknown_error)
            )
        } else {
            val liveRsp = apiRsp.data
            // The argument room's legacyRoomId is used if it is non-empty, then the cached room's,
            // then "".
            val legacyRoomId = room.legacyRoomId.takeIf {
                !it.isNullOrEmpty()
            } ?: _liveRoom.value?.legacyRoomId ?: ""

            // The order matters here. "free" is checked before the private modes, so a free
            // private room goes down the stopped-with-members path.
            when {
                liveRsp == null -> RoomState.RoomStateError("API exception")
                liveRsp.status == "free" -> {
                    val newRoom =
                        liveRsp.toLiveRoom(legacyRoomId, room.recomId ?: "")
                    LiveStreamState.enterRoom(newRoom, "getRoomInfo")

                    //直接填充成员
                    var rawMembers = liveRsp.live_members
                    // When the member list is null or empty and an owner is present, the owner
                    // alone stands in as the member list.
                    if (rawMembers.isNullOrEmpty() && liveRsp.owner_member != null) {
                        rawMembers = listOf(liveRsp.owner_member!!)
                    }
                    val members =
                        rawMembers?.map { data ->
                            val isOwner = data.id?.let {
                                    ownerId -> liveRsp.owner_member?.id == ownerId
                            }==true

                            data.toMemberState(isOwner).applyBubbleState(liveRsp)
                        }
                    // These members go to LiveStreamState.streams, not to _liveMembers, so
                    // micsFlow does not change here.
                    LiveStreamState.streams = members
                    val liver = liveRsp.owner_member?.toMemberState(false)
                        ?.member
                        ?.toMemberSnapshot()
                    RoomState.RoomStateLiveStopped(newRoom, userProfile = liver)
                }
                // In the two private three-person modes the room counts as living only if the
                // current user's id is among live_members. Otherwise it is stopped, with the
                // second argument set to true.
                liveRsp.mode == LiveMode.THREE_VIDEO_PRIVATE.value || liveRsp.mode == LiveMode.THREE_AUDIO_PRIVATE.value -> {
                    val existSpeaker = liveRsp.live_members?.firstOrNull {
                        it.id == currentPresenter.member.userId
                    }
                    if (null == existSpeaker) {
                        RoomState.RoomStateLiveStopped(
                            liveRsp.toLiveRoom(
                                legacyRoomId,
                                room.recomId ?: ""
                            ), true
                        )
                    } else {
                        RoomState.RoomStateLiving(
                            liveRsp.toLiveRoom(
                                legacyRoomId,
                                room.recomId ?: ""
                            )
                        )
                    }
                }
                else -> {
                    // Other modes: the owner's seat is marked speaking when the current user is
                    // the owner. It is then published as LiveStreamState.source and to
                    // _activeMember before the room is cached.
                    liveRsp.owner_member?.toMemberState(
                        isSpeaking =
                        selfMember.member.userId == liveRsp.owner_member?.id
                    )?.also { owner ->
                        LiveStreamState.source = owner.member.toMemberSnapshot()
                    }?.also { owner ->
                        _activeMember.emit(owner)
                    }
                    val newRoom =
                        liveRsp.toLiveRoom(legacyRoomId, room.recomId ?: "")
                    updateLocalLiveRoom(newRoom, "getRoomInfo")
                    RoomState.RoomStateLiving(newRoom)
                }
            }
        }
        // The state is published even on error, and the raw response data is returned next to it.
        updateRoomState(roomState)
        return RoomResponseState(apiRsp?.data, roomState)
    }
    /**
     * Only empties the local seat list and sends nothing to the server, unlike the three-argument
     * leaveRoom.
     */
    override suspend fun leaveRoom() = _liveMembers.emit(listOf())

    override val micsFlow: StateFlow<List<LiveMember>>
        get() = _liveMembers

    override suspend fun updateRoom(
        room: LiveRoom
    ): RoomUpdateResponseState {
        val mLiveId = if (room.isFamilyRoom()) 0L else room.liveId
        logger.i(
            tag, "updateRoom :: roomId = ${room.roomId}, liveId = $mLiveId, mode = ${room.mode}"
        )
        // Makes the same request as getRoomInfo but applies the result differently.
        val getRoomInfo = liveService.getRoomInfo(room.mode, mLiveId, room.roomId, room.legacyRoomId)
        val updateResp = getRoomInfo.await()
        val members = HashMap<String, RoomMemberBean>()
        if (updateResp == null || !updateResp.isSuccess) {
            logger.e(tag, "updateLiveMembers :: failed, code = ${updateResp?.httpCode}, error = ${updateResp?.message}")
            // On failure it returns an empty map and a null state and leaves the room state
            // untouched.
            return RoomUpdateResponseState(updateResp?.data, members, null)
        }

        members.putAll(loadRoomMembers(room, updateResp.data?.live_members))

        val legacyRoomId = room.legacyRoomId.takeIf {
            !it.isNullOrEmpty()
        } ?: _liveRoom.value?.legacyRoomId ?: ""
        val liveRoom =
            updateResp.data?.toLiveRoom(legacyRoomId, _liveRoom.value?.recomId ?: "")
        logger.v(
            tag, "updateMembers :: updateRoom Api, members = ${updateResp.data?.live_members?.joinToString { "${it.nickname}/${it.id?.decodeText()}/${it.mic_type}" }}"
        )
        // Living only when a room was mapped and the status is not "free". Missing data gives
        // RoomStateLiveStopped(null).
        val state = if (liveRoom != null && updateResp.data?.status != "free") {
            RoomState.RoomStateLiving(liveRoom)
        } else {
            RoomState.RoomStateLiveStopped(liveRoom)
        }
        // The cache is replaced only when mode or rtcChannelId differ. If both match, the old room
        // stays and only its bubbles_detail is overwritten below.
        val roomChanged = _liveRoom.value?.mode != liveRoom?.mode ||
                _liveRoom.value?.rtcChannelId != liveRoom?.rtcChannelId
        if (roomChanged) {
            updateLocalLiveRoom(liveRoom, "updateRoom")
        }
        LiveStreamState.room?.bubbles_detail = updateResp.data?.bubbles_detail
        LiveStreamState.videoMasked = updateResp.data?.is_manager == true
        _roomLock.emit(updateResp.data?.is_manager == true)
        // 已因离开房间报错时不再覆盖房间状态
        val currentState = _roomState.value
        // An error state with isBlacked set is kept, and every other current state is replaced.
        if (currentState !is RoomState.RoomStateError || !currentState.isBlacked) {
            updateRoomState(state)
        }
        return RoomUpdateResponseState(updateResp.data, members, state)
    }

    override suspend fun loadRoomMembers(
        room: LiveRoom,
        rawMembers: List<RoomMemberBean>?
    ): HashMap<String, RoomMemberBean> {
        val members = hashMapOf<String, RoomMemberBean>()

        // The map is keyed by member id, so a later duplicate id overwrites an earlier one. Blank
        // ids and audience_audio seats are skipped.
        rawMembers?.forEach {
            val userId = it.id
            if (!userId.isNullOrBlank() && it.mic_type != "audience_audio") {
                members[userId] = it
            }
        }
        // 按序号补充观众席上麦成员, 当前未使用
        val addAudienceMember = { mutableMap: MutableMap<String, RoomMemberBean>, newMember: RoomMemberBean, idx: Int ->
            val userId = newMember.id
            newMember.mic_id = idx + 1
            newMember.mic_type = "audience_audio"
            val speakerId = _liveMembers.value.firstOrNull {
                it.mic.isPresenter
            }?.member?.userId
            if (!userId.isNullOrBlank() && speakerId != userId) {
                mutableMap[userId] = newMember
            }
        }

        when (room.liveMode) {
            LiveMode.THREE_MEETING.value -> {
            }
            else          -> {
            }
        }
        return members
    }

    override suspend fun inviteMics(members: List<LiveMember>,
        from: String)
    {
        logger.v(
            tag, "updateMembers :: source = $from, members = " +
                    "${members.joinToString {  "${it.member.nickname}/${it.member.memberId}/${it.mic.micType}" }}"
        )

        // Replaces the whole seat list in one emission, in the order given.
        _liveMembers.emit(members)
    }
    override val roomLockFlow: StateFlow<Boolean>
        get() = _roomLock

    /**
     * True when a seat with this userId exists and is either not an audience_audio seat or is
     * unmuted. This means a muted non-audience seat still counts as enabled.
     */
    override fun isMicEnabled(userId: String): Boolean =
    _liveMembers.value.find {
        it.member.userId == userId && (it.mic.micType != "audience_audio" || !it.mic.mute)
    }!=null

    /**
     * An empty id is never a manager. Otherwise the id must equal the current mic holder's userId.
     */
    override fun isManager(userId:String):Boolean{
        return if (userId.isNullOrEmpty()) {
            false
        } else {
            userId == currentMic?.member?.userId
        }
    }
    override suspend fun applyMicRequestPaid(
        channelId: Long,
        techChannelId: Long,
        recomId: Int,
        mode: Int,
        micType: String,
    ): Pair<Int, Int> {
            // Returns (count, pay_type). For pay_type 1 the count is free_card_count, otherwise it
            // is gold_count. With no data it returns (0, 0). For example, pay_type 1 with 3 free
            // cards gives (3, 1).
            return liveService.getMicPayInfo(channelId,techChannelId,recomId,mode,micType).await()?.data.let {
                if(it==null) 0 to 0 else(if( it.pay_type==1)it.free_card_count else it.gold_count) to it.pay_type
            }
    }

    /**
     * Finds the seat by userId and swaps in the new value at the same index, so the seat order is
     * kept.
     */
    override suspend fun setCurrentMic(member: LiveMember) {
        val memberIndex = _liveMembers.value.indexOfFirst {
            it.member.userId == member.member.userId
        }
        if (memberIndex >= 0) {
            if (logMode) {
                logger.d(tag, "updateMember :: member = $member")
            }
            val currentMembers = _liveMembers.value.toMutableList()
            currentMembers.removeAt(memberIndex)
            currentMembers.add(memberIndex, member)
            _liveMembers.emit(currentMembers)
        } else {
            // A member who is not on a seat is ignored, and this is logged only in debug mode.
            if (logMode) {
                logger.w(tag, "updateMember :: member not in stage, member = $member")
            }
        }
    }

    /**
     * StateFlow drops a value equal to the current one, so setting an equal state does not notify
     * collectors.
     */
    fun updateRoomState(roomState: RoomState){
        if (logMode) {
            logger.i(
                tag,
                "updateRoomState  roomState = $roomState "
            )
        }
        // The state is set directly, so _roomState.value holds the new state when this returns,
        // and quick calls land in call order.
        _roomState.value = roomState
    }
    override suspend fun startLive(mode: Int): RoomResponseState {
        val liveRsp = liveService.openRoom(RoomRequestBoy(mode = mode)).await()
        val rspData = liveRsp?.data
        val roomState =
            when {
                // A null response, an unsuccessful response or missing data gives an error with
                // the start-live text. On success the room is cached and marked living.
                liveRsp == null || !liveRsp.isSuccess || rspData == null -> {
                    RoomState.RoomStateError(liveRsp?.message ?: I18nResources.getString(ActivityUtils.appContext, R.string.start_live_error))
                }
                else -> {
                    val startLiveRoom = rspData.toStartLiveRoom()
                    updateLocalLiveRoom(startLiveRoom, "startLive")
                    RoomState.RoomStateLiving(startLiveRoom)
                }
            }
        updateRoomState(roomState)
        return RoomResponseState(liveRsp?.data, roomState)

    }
    override suspend fun joinRoom(
        room: LiveRoom?,
        ext: EnterRoomExt?,
        codeBean: ExtBean?
    ): RoomResponseState {
        logger.i(
            tag, "joinRoom :: roomId = ${room?.roomId}, liveId = ${room?.liveId}, mode = ${room?.mode}" +
                "  enterRoomExt?.liveRoomRawData.isNullOrEmpty() = ${ext?.liveRoomRawData.isNullOrEmpty()}" +
                "  enableEnterRoomSpeedUp = ${LiveTabModule.config.enableEnterRoomSpeedUp}"
        )

        // 进房加速时直接使用传入的房间数据
        val liveRsp = if (!ext?.liveRoomRawData.isNullOrEmpty()
            && LiveTabModule.config.enableEnterRoomSpeedUp
        ) {
            // With speed-up on and raw data present, the passed JSON is parsed and wrapped in a
            // locally built ApiResponse, no network call is made, and the code below runs the same
            // way for both sources.
            val rawData = JsonUtil.fromJson(ext?.liveRoomRawData, OpenLiveResponse::class.java)
            ApiResponse<OpenLiveResponse>(200, 0, null, rawData, "")
        } else {
                liveService.joinRoom(
                    RoomRequestBoy(
                        room?.roomId ?: 0L,
                        room?.liveId ?: 0L,
                        room?.mode ?: 0,
                        ext?.fromWhoId,
                        ext?.source,
                        recommend_key = codeBean?.recomId ?: ""
                    )
                ).await()
        }
        val rspData = liveRsp?.data
        // The owner seat is published whenever data carries an owner, before the success check
        // below.
        rspData?.owner_member?.let { owner ->
            owner.toMemberState(
                isSpeaking = selfMember.member.userId == liveRsp?.data?.owner_member?.id
            )?.also { ownerState ->
                LiveStreamState.source = ownerState.member.toMemberSnapshot()
            }?.also { ownerState ->
                _activeMember.emit(ownerState)
            }
        }
        val roomState =
            when {
                liveRsp == null || !liveRsp.isSuccess || rspData == null -> {
                    // The second argument is true only when the response code equals 501000.
                    RoomState.RoomStateError(liveRsp?.message?: I18nResources.getString(ActivityUtils.appContext, R.string.unknown_error), liveRsp?.code==501000)
                }
                else -> {
                    val oldRoomId = ext?.oldRoomId ?: ""
                    val recomId = ext?.recomId ?: ""
                    // ext.oldRoomId is passed where the other paths pass the legacyRoomId.
                    val joinLiveRoom = rspData.toLiveRoom(oldRoomId, recomId)
                    updateLocalLiveRoom(joinLiveRoom, "joinRoom")
                    LiveStreamState.room?.bubbles_detail = rspData.bubbles_detail
                    LiveStreamState.videoMasked = rspData.is_manager == true
                    // The lock flow and LiveStreamState.videoMasked both follow is_manager.
                    _roomLock.emit(rspData.is_manager == true)
                    if (rspData.status != "free") {
                        RoomState.RoomStateLiving(joinLiveRoom)
                    } else {
                        RoomState.RoomStateLiveStopped(joinLiveRoom)
                    }
                }
            }
        // Runs on the error path too, and passes null when there is no data.
        LiveStreamState.enterRoom(
            rspData?.toLiveRoom(ext?.oldRoomId ?: "", ext?.recomId ?: ""),
            "joinRoom"
        )
        updateRoomState(roomState)
        return RoomResponseState(liveRsp?.data, roomState)
    }
    /**
     * handleInvite and the mic and close calls return the ApiCall unawaited, so the caller must
     * await them. None of these calls touch the local flows.
     */
    override suspend fun handleInvite(handleInvite: HandleInvite) = liveService.handleInvite(handleInvite)

    override suspend fun closeRoomSession(mode: Int, liveId: Long, roomId: Long): ApiCall<Any> {
        return liveService.closeRoom(
            RoomRequestBoy(
                room_id = roomId,
                live_id = liveId,
                mode = mode
            )
        )
    }

    override suspend fun requestMic(micApply: MicApply): ApiCall<MicApplyResponse> {
        return liveService.requestMic(micApply)
    }

    override suspend fun operateMic(micOperate: MicOperate): ApiCall<MicOperateResponse> {
        return liveService.operateMic(micOperate)

    }

    /**
     * The two-argument overload has no speed-up path and no owner or lock handling. On success it
     * is always living, whatever the status, and it maps the room with toStartLiveRoom.
     */
    override suspend fun joinRoom(
        room: LiveRoom?, codeBean: ExtBean?
    ): RoomResponseState {
        val liveRsp = liveService.joinRoom(
            RoomRequestBoy(
                room?.roomId ?: 0L,
                room?.liveId ?: 0L,
                room?.mode ?: 0,
                recommend_key = codeBean?.recomId ?: ""
            )
        ).await()
        val rspData = liveRsp?.data
        val roomState =
            when {
                liveRsp == null || !liveRsp.isSuccess || rspData == null -> {
                    RoomState.RoomStateError(liveRsp?.message ?: I18nResources.getString(ActivityUtils.appContext, R.string.unknown_error))
                }
                else -> {
                    val joinLiveRoom =
                        rspData.toStartLiveRoom(room?.legacyRoomId ?: "")
                    updateLocalLiveRoom(joinLiveRoom, "joinRoom")
                    RoomState.RoomStateLiving(joinLiveRoom)

                }
            }
        updateRoomState(roomState)
        return RoomResponseState(liveRsp?.data, roomState)

    }

    override suspend fun leaveRoom(
        mode: Int,
        liveId: Long,
        roomId: Long
    ): ApiCall<LeaveRoomResponse> {
        // Only tells the server. The local seat list stays until leaveRoom() is called.
        return liveService.leaveRoom(RoomRequestBoy(roomId,liveId,mode))
    }


    /**
     * Forces a stopped state around the cached room without any network request.
     */
    override suspend  fun refreshRoom(){
        updateRoomState(RoomState.RoomStateLiveStopped(_liveRoom.value))

    }
}
