package app.liveroom.ui

import analytics.Analytics
import app.config3.AppRuntime
import app.live.pip.LiveRoomPipUtils
import app.liveroom.repo2.GameRepo
import com.obrovan.core.liveroom.repo.bean.FlirtGift
import com.obrovan.core.liveroom.repo.bean.LiveRoomExt
import relation.live.LiveAddFriendState
import com.cynovo.jalralio.data.relation.constant.AddFriendType
import com.obrovan.core.game.GameModule
import com.obrovan.core.game.common.event.CloseGameEvent
import com.obrovan.core.liveroom.repo.bean.BreakRoleRoomMsg
import com.obrovan.core.liveroom.repo.bean.FriendGifEffectMsg
import com.obrovan.core.liveroom.repo.bean.FriendRequestMsg
import com.obrovan.core.liveroom.repo.bean.InvalidFlowCardMatching
import com.obrovan.core.liveroom.repo.bean.InviteConfig
import com.obrovan.core.liveroom.repo.bean.InviteToPrivateControlMsg
import com.obrovan.core.liveroom.repo.bean.KickoutMsg
import com.obrovan.core.liveroom.repo.bean.LiveLoadH5FunBean
import com.obrovan.core.liveroom.repo.bean.PkEnd
import com.obrovan.core.liveroom.repo.bean.PkScoreUpdate
import com.obrovan.core.liveroom.repo.bean.PkStart
import com.obrovan.core.liveroom.repo.bean.LiveRoomBgMsg
import com.obrovan.core.liveroom.repo.bean.LiveRoomNewSignMsg
import com.obrovan.core.liveroom.repo.bean.LiveUpdateFriendInfoMsg
import com.obrovan.core.liveroom.repo.bean.MagicEmojiMsg
import com.obrovan.core.liveroom.repo.bean.ReceiveFlowCardCountdown
import com.obrovan.core.liveroom.repo.bean.ReceiveFlowCardEffect
import com.obrovan.core.liveroom.repo.bean.ReceiveInviteControlMsg
import com.obrovan.core.liveroom.repo.bean.ReceiveLiveCardMsg
import com.obrovan.core.liveroom.repo.bean.ReceiveLiveClosedMsg
import com.obrovan.core.liveroom.repo.bean.RelationGiftEffect
import com.obrovan.core.liveroom.repo.bean.RelationshipAgreeAndRefuseMsg
import com.obrovan.core.liveroom.repo.bean.ReplaceMicControlMsg
import com.obrovan.core.liveroom.repo.bean.SetAdminMsg
import com.obrovan.core.liveroom.repo.bean.ShowRelationBindMsg
import com.obrovan.core.liveroom.repo.bean.SwitchElopeRoomMsg
import com.obrovan.core.liveroom.repo.bean.UpdateGiftCountMsg
import com.obrovan.core.liveroom.repo.bean.UpdateMemberMsg
import com.obrovan.core.liveroom.repo.bean.UpdateRelationshipMsg
import com.obrovan.data.live.analysis.EventToMicSpeakerManager
import app.effect.GiftEffectLocation
import app.base.EventBusUtil
import app.i18n.I18nResources
import res.ChatStringRes
import live.repo.LiveStreamState
import app.live.room.isThreeOrPrivate
import app.live.room.isRelationRoom
import app.live.room.isUnionOrFamilyHall
import app.router.Router
import storage.StorageManager
import live.tracking.RoomImTracker
import app.core2.ActivityUtils
import app.version.VersionChecker
import android.graphics.PointF
import android.view.View
import androidx.lifecycle.ViewModel
import app.live.model2.LiveRoomConfig
import app.live.model2.RoomRtcState
import app.live.pk.PkUiState
import app.living.EmptyLivingUiState
import app.state2.LeaveRoomConfirmState
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obrovan.data.message.bean.ConversationMsgExt
import leavestate.LeaveMicState
import com.obrovan.core.liveroom.repo.bean.LiveGameStart
import com.obrovan.core.liveroom.repo.bean.LiveRoomExtBean
import com.obrovan.data.live.bean.EnterRoomExt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import live.pk.PkResult
import roommodel.LiveRoomConfig2Bean
import analytics.Tracker
import liveroom.roomLogger as liveLogger
import app.live.model2.Message2
import app.live.model2.Message2.MessageType
import app.live.model2.UserProfile
import app.live.pk.PkEvent
import app.liveconfig.LiveConfigUtil
import app.liveroom.repo2.ControlMsgRepo
import app.liveroom.repo2.LiveRoomRepo
import app.liveroom.repo2.UserRepo
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.config.LiveV3Configuration
import com.obrovan.core.liveroom.repo.bean.PermissionControlState
import com.obrovan.data.live.bean.LiveRoom
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import live.repo.LiveRoomApi
import androidx.lifecycle.viewModelScope
import app.core2.ToastUtils
import app.live.model2.LiveMember
import app.properties.PropertyStore
import records2.RecordConsumer
import app.room.operation.EmptyOperation
import app.room.operation.GiftOperation
import app.room.operation.MemberKickOperation
import app.room.operation.MemberLeaveOperation
import app.room.operation.MicConfig
import app.room.operation.MicSeatOperation
import app.room.operation.MicStateOperation
import app.room.operation.NoopOperation
import app.room.operation.RoomOperation
import app.room.operation.SeatOperation
import app.room.operation.WrappedOperation
import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import com.obrovan.core.liveroom.repo.bean.AvatarDecorateUpdate
import com.obrovan.core.liveroom.repo.bean.LiveGameClose
import com.obrovan.core.liveroom.repo.bean.TransRoomModeControlMsg
import com.obrovan.core.liveroom.repo.datasource.server.response.VideoRoomBaseExtendBean
import app.core2.LiveH5ParamsBean
import com.obrovan.data.live.config.MicSourceBean
import com.obrovan.data.live.constant.LiveMode
import app.core2.H5UrlBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import live.base.LiveBaseFeature
import text.TextUtil


class LiveRoomViewModel(
    val roomRepo: LiveRoomApi,
    val userRepo: UserRepo,
    val roomExtRepo: LiveRoomRepo,
    private val controlMsgRepo: ControlMsgRepo,
    private val gameRepo: GameRepo,
) : ViewModel() {

    val TAG = "LiveRoomViewModel"

    /** The room shown; refreshed from the repository, null before entry. */
    val currentRoomFlow = MutableStateFlow<LiveRoom?>(null)

    /** The room first entered; later rooms do not replace it. */
    val roomFlow = MutableStateFlow<LiveRoom?>(null)

    /** The members on the room's seats. */
    val seatListFlow = MutableStateFlow<List<LiveMember>>(emptyList())

    /** The room's presenter. */
    val selfUserFlow = MutableStateFlow(UserProfile("", "", ""))
    val selfUser: UserProfile get() = selfUserFlow.value

    /** The current user, once fetched. */
    val selfUserInfoFlow = MutableStateFlow<LiveMember?>(null)

    val avatarDecorateFlow = MutableSharedFlow<List<AvatarDecorateUpdate>>()
    val micSwitchFlowOf = MutableSharedFlow<RoomOperation>()
    val micInviteResultFlowOf = MutableSharedFlow<MicConfig>()
    val micInviteFlowOf = MutableSharedFlow<EmptyOperation>()
    val micLimitFlow = MutableStateFlow(0)
    val sourceFlowOf = MutableSharedFlow<String>()
    val baseExtendFlow = MutableSharedFlow<VideoRoomBaseExtendBean>()
    val permissionFlow = MutableSharedFlow<PermissionControlState>()
    val micCountPairFlowOf = MutableSharedFlow<Pair<String, Int>>()
    val pkResultFlow = MutableSharedFlow<Pair<String, Int>>()
    val micSeatStateFlowOf = MutableSharedFlow<Pair<String, Int>>()
    val finishFlow = MutableSharedFlow<PkEvent>()
    val micLinkFlow = MutableSharedFlow<Pair<Boolean, Boolean>>()

    /** The pinned message on top of the chat. */
    val micPermissionFlow = MutableStateFlow(Message2("", MessageType.MessageTypePinned))
    private val firstErrorMsgState = MutableStateFlow(Message2("", MessageType.MessageTypePinned))
    private val secondErrorMsgState = micPermissionFlow
    private val thirdErrorMsgState = MutableStateFlow(Message2("", MessageType.MessageTypePinned))
    private val fourthErrorMsgState = MutableStateFlow(Message2("", MessageType.MessageTypePinned))

    /** Set while a seat change is pending after a member operation. */
    var roomPending = false

    /** Released once the first seat request of the room has returned. */
    val roomReadyLatch = CountDownLatch(1)

    val trackEvents: Tracker get() = Analytics.get()

    val liveV3Configuration: LiveV3Configuration? get() = LiveConfigUtil.getLiveV3Config()

    private var gameLoading = false

    fun setGameLoading(loading: Boolean) {
        gameLoading = loading
    }

    fun isGameLoading(): Boolean = gameLoading

    /** The room entered: the view model's own, else the repository's while the room's flows start. */
    fun currentRoomSnapshot(): LiveRoom? = currentRoomFlow.value ?: roomRepo.roomStateFlow().value

    /** The host is the user on mic 1 of the room. */
    fun isHost(): Boolean =
        seatListFlow.value.any { it.member.id == userRepo.currentUser().member.id && it.mic.isPresenter }

    /** True when the user holds a seat; audience mics are not seats. */
    fun isUserOnSeat(userId: String?): Boolean =
        seatListFlow.value.any { it.member.id == userId && it.mic.micType != "audience_audio" }

    /** True when the user holds any mic, audience mics included. */
    fun hasUserOnMic(userId: String?): Boolean = seatListFlow.value.any { it.member.id == userId }

    fun isUserVideoSeated(userId: String?): Boolean =
        seatListFlow.value.any { it.member.id == userId && it.mic.micType == "video" }

    fun isUserAudioSeated(userId: String?): Boolean =
        seatListFlow.value.any { it.member.id == userId && it.mic.micType == "audio" }

    fun isSelfVideoSeated(): Boolean = isUserVideoSeated(userRepo.currentUser().member.id)

    fun isSelfAudioSeated(): Boolean = isUserAudioSeated(userRepo.currentUser().member.id)

    fun hasSelfSeat(): Boolean = isUserOnSeat(userRepo.currentUser().member.id)

    /**
     * The seat's mic effect from its gold mic source, as the room mapping picks it: audio mics 1 to 3 take the
     * stage effect (the video stage's in THREE_AUDIO_PRIVATE rooms), other audio mics the audio mic's, audience
     * audio the audience mic's and every other type the video stage's; empty without a source.
     */
    fun resolveMicSourceOf(micType: String, micId: Int, source: MicSourceBean?): String =
        when (micType) {
            "audio" -> if (micId in 1..3) {
                if (currentRoomSnapshot()?.mode == LiveMode.THREE_AUDIO_PRIVATE.value) source?.video_stage else source?.audio_stage
            } else {
                source?.audio_mic
            }
            "audience_audio" -> source?.audience_mic
            else -> source?.video_stage
        } ?: ""

    /** Self's seat, null when self holds none. */
    val ownSeat: LiveMember? get() = seatListFlow.value.firstOrNull { it.member.id == userRepo.currentUser().member.id }

    /** The male guest's seat (video mic 2), null while it is empty. */
    val currentSeat: LiveMember? get() = seatListFlow.value.firstOrNull { it.mic.micType == "video" && it.mic.micId == 2 }

    /** The female guest's seat (video mic 3), null while it is empty. */
    val selfSeat: LiveMember? get() = seatListFlow.value.firstOrNull { it.mic.micType == "video" && it.mic.micId == 3 }

    /** Ends the room for this user with the given reason. */
    suspend fun finish(reason: String) {
        liveLogger.i(TAG, "finish :: reason = $reason")
        finishFlow.emit(PkEvent.Finish)
    }

    /** Joins the room's RTC channel and chat room, then follows the room's events. */
    fun startRoom(scope: CoroutineScope, rtcChannelId: String, imRoomId: String) {
        liveLogger.i(TAG, "startRoom :: rtcChannelId = $rtcChannelId, imRoomId = $imRoomId")
        scope.launch { roomFlowCoroutine() }
        scope.launch { roomValueCoroutine() }
        scope.launch { roomStateCoroutine(this) }
        scope.launch { joinEventCoroutine() }
        scope.launch { stringFlowCoroutine() }
        scope.launch { roomRepo.observeControlMsg().collect(StartRoomEventCollector(this@LiveRoomViewModel)) }
        scope.launch { controlMsgRepo.observeControlMsg().collect(ControlMessageCollector(this@LiveRoomViewModel)) }
        scope.launch { roomExtRepo.roomExtFlow().collect(StartRoomCollector(this@LiveRoomViewModel)) }
        scope.launch { roomExtRepo.avatarDecorateFlow().collect(AvatarDecorateCollector(this@LiveRoomViewModel)) }
        scope.launch { TrackChangeCoroutine(this@LiveRoomViewModel).run() }
        // The room's seats, as the server lists them after each room refresh.
        scope.launch { roomRepo.observeStreamList().collect { seatListFlow.value = it } }
    }

    /** Applies for the mic at the seat; scene 1 marks an automatic application. */
    fun applyForMic(seat: Int, micType: String, scene: Int = 0, ext: ExtBean? = null) {
        val room = currentRoomSnapshot() ?: return
        viewModelScope.launch {
            roomRepo.joinRoomWithExtras(room, seat, micType, scene, ext)
        }
    }

    /** Asks for an audience mic for the user in the room. */
    suspend fun applyForAudienceMicOf(userId: String, room: LiveRoom, reason: String) {
        liveLogger.i(TAG, "applyForAudienceMic :: userId = $userId, reason = $reason")
        roomRepo.applyForAudienceMic(userId, room)
    }

    /** Takes the user (self when null) off their mic. */
    fun leaveMic(targetId: String? = null) {
        val room = currentRoomSnapshot() ?: return
        val userId = targetId ?: userRepo.currentUser().member.id
        val seat = seatListFlow.value.firstOrNull { it.member.id == userId } ?: return
        viewModelScope.launch {
            roomRepo.leaveMic(room, seat.mic.micId, seat.mic.micType, userId)
        }
    }

    /** Moves self from mic [from] to mic [to]. */
    fun changeMicSeat(from: Int, extRecomId: String, to: Int, txId: String) {
        val room = currentRoomSnapshot() ?: return
        liveLogger.i(TAG, "changeMicSeat :: from = $from ($extRecomId), to = $to ($txId)")
        viewModelScope.launch {
            if (roomRepo.leaveMic(room, from, extRecomId, userRepo.currentUser().member.id)) {
                roomRepo.applyForAudioMic(room, to)
            }
        }
    }

    /** Leaves the live room, from the mic first when seated. */
    fun leaveRoom(reason: String = "") {
        val room = currentRoomSnapshot()
        viewModelScope.launch {
            roomRepo.exitLiveRoom(room, isHost(), false, false, reason, hasSelfSeat())
        }
    }

    /** Mutes or unmutes the user's mic. */
    fun setMute(userId: String, mute: Boolean, source: String = "") {
        val room = currentRoomSnapshot() ?: return
        val seat = seatListFlow.value.firstOrNull { it.member.id == userId } ?: return
        liveLogger.i(TAG, "setMute :: userId = $userId, mute = $mute, source = $source")
        viewModelScope.launch {
            roomRepo.setMute(room, seat.mic.micId, seat.mic.micType, userId, mute, true)
        }
    }

    /** The member card's mic switch: turns the user's mic on ([open]) or off. */
    fun switchMic(userId: String, open: Boolean) = setMute(userId, !open, source = "member_card")

    /** The member card's off-mic button: the room screen takes [targetId] off its mic. */
    fun offMic(targetId: String) {
        viewModelScope.launch { leaveMicRequestFlow.emit(targetId) }
    }

    /** True when the user's seat mic is not muted. */
    fun isUserMicOn(userId: String?): Boolean =
        seatListFlow.value.any { it.member.id == userId && !it.mic.mute }

    /** The member the gift panel opens for. */
    val giftTargetFlow = MutableSharedFlow<LiveMember?>()

    fun showGiftPanel(member: LiveMember?, nickname: String?) {
        openGiftPanel(member)
    }

    fun openGiftPanel(member: LiveMember?) {
        viewModelScope.launch { giftTargetFlow.emit(member) }
    }

    /** Mic centres on screen, by mic type and position ("audio3"); active ones while a game runs. */
    val micPointMap = mutableMapOf<String, PointF>()
    val audienceMicPointMap = mutableMapOf<String, PointF>()

    fun recordMicLocation(view: View, position: Int, micType: String, active: Boolean = false) {
        val key = "$micType$position"
        val pointMap = if (active) audienceMicPointMap else micPointMap
        if (pointMap[key] != null) return
        view.post {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            pointMap[key] = PointF(location[0] + view.width / 2f, location[1] + view.height / 2f)
        }
    }

    fun recordMicViewLocation(view: View, position: Int, micType: String) {
        recordMicLocation(view, position, micType)
    }

    /** True while a game runs in the room. */
    private var micEnabled = false

    fun isMicEnabled(): Boolean = micEnabled

    fun setMicEnabled(enabled: Boolean) {
        micEnabled = enabled
    }

    /** The game started in the room, null when none runs. */
    val gameStartFlow = MutableStateFlow<LiveGameStart?>(null)

    /** PK info of the room. */
    val pkInfoState = MutableStateFlow<PkUiState>(PkUiState.Loading)

    fun getPkInfo(liveId: String, roomId: String, mode: Int, reason: String) {
        liveLogger.i(TAG, "getPkInfo :: reason = $reason")
        viewModelScope.launch {
            pkInfoState.value = when (val result = roomExtRepo.getRoomStatus(liveId, roomId, mode)) {
                is PkResult.PkSuccess -> PkUiState.Success(result.data)
                is PkResult.PkError -> PkUiState.Error(result.message)
            }
        }
    }

    /** The room's extension info (background, family badge). */
    val roomExtBeanFlow = MutableStateFlow<LiveRoomExtBean?>(null)

    /** The room's RTC state. */
    val roomStatusFlow: StateFlow<RoomRtcState> by lazy {
        roomRepo.observeRoomRtcState().stateIn(viewModelScope, SharingStarted.Eagerly, RoomRtcState.RoomRtcStateIdle())
    }

    val roomErrorFlow = MutableStateFlow<String?>(null)
    val exitDialogFlow = MutableSharedFlow<LeaveRoomConfirmState>()
    val emptyLivingFlow = MutableSharedFlow<EmptyLivingUiState>()
    /** The room's live has ended (its LIVE_CLOSED notice, or the room read as stopped), as [finishFlow] tells it. */
    val liveStoppedFlow = finishFlow.filter { it == PkEvent.LiveStopped }.map { }
    /** The room is ended for this user ([finish]: kicked out, or a room mode it has no place in), as [finishFlow] tells it. */
    val kickoutFlow = finishFlow.filter { it == PkEvent.Finish }.map { }
    val gameEndFlow = MutableSharedFlow<Unit>()
    val audioMicRemovedFlow = MutableSharedFlow<Unit>()
    val roomModeFlow = MutableSharedFlow<Int>()
    val privateChatFlow = MutableSharedFlow<String>()
    val leaveMicRequestFlow = MutableSharedFlow<String>()
    val stageVisibleFlow = MutableSharedFlow<Boolean>()
    val topHostInfoFlow = MutableSharedFlow<Boolean>()
    val finishRoomFlow = MutableSharedFlow<String>()
    val enterRoomSuccessFlow = MutableSharedFlow<Unit>()
    val memberCardFlow = MutableSharedFlow<String>()

    /** Whether the page is kept when the activity state is saved. */
    private var keepAlive = true

    fun setKeepAlive(keep: Boolean) {
        keepAlive = keep
    }

    /** The screen has gone for good: the room is left (closed by its host) unless it is kept. */
    override fun onCleared() {
        super.onCleared()
        if (!keepAlive) return
        val room = currentRoomSnapshot()
        val host = isHost()
        val seated = hasSelfSeat()
        GlobalScope.launch { roomRepo.exitLiveRoom(room, host, false, false, "onCleared", seated) }
    }

    /** The entry extras of the room, set when the room is entered. */
    var enterRoomExt: EnterRoomExt? = null

    /** Enters the room of [roomId] and [liveId] in [mode]. */
    fun enterLiveRoom(mode: Int, liveId: Long, roomId: Long, config: LiveRoomConfig2Bean) {
        enterRoomExt = config.mEnterRoomExt
        viewModelScope.launch {
            enterLiveRoom(
                viewModelScope,
                config.mEnterRoomExt,
                null,
                mode,
                roomId,
                liveId,
                LiveRoomConfig(enterRoomExt = config.mEnterRoomExt, extBean = config.mExtBean),
                0,
            )
            // A host entering the room it opened (LiveModule.openLiveRoom enters it) gets the no-face check.
            if (seatListFlow.first { it.isNotEmpty() }.let { isHost() }) startEmptyLivingCheck()
        }
    }

    /** Opens a new room in [mode] as its host. */
    fun openLiveRoom(mode: Int, bean: ExtBean?) {
        viewModelScope.launch {
            val room = roomRepo.openLiveRoom(mode, bean)
            if (room == null) {
                roomErrorFlow.value = ""
                return@launch
            }
            currentRoomFlow.emit(room)
            roomFlow.emit(room)
            startRoom(viewModelScope, room.rtcChannelId, room.imRoomId)
            enterRoomSuccessFlow.emit(Unit)
            startEmptyLivingCheck()
        }
    }

    // What the room's control messages publish to the room's views.
    val inviteConfigFlow = MutableSharedFlow<InviteConfig>()
    val roomModeControlFlow = MutableSharedFlow<TransRoomModeControlMsg>()
    val privateInviteFlow = MutableSharedFlow<InviteToPrivateControlMsg>()
    val pkEndFlow = MutableSharedFlow<RelationshipAgreeAndRefuseMsg>()
    val relationBindFlow = MutableSharedFlow<ShowRelationBindMsg>()
    val relationshipFlow = MutableSharedFlow<UpdateRelationshipMsg>()
    val liveCardFlow = MutableSharedFlow<ReceiveLiveCardMsg>()
    val countdownFlow = MutableSharedFlow<ReceiveFlowCardCountdown>()
    val invalidMatchingFlow = MutableSharedFlow<InvalidFlowCardMatching>()
    /** (member id, magic emoji svga url). */
    val micRequestFlow = MutableSharedFlow<Pair<String, String>>()
    val friendListFlow = MutableSharedFlow<LiveAddFriendState>()
    val friendGifEffectFlow = MutableSharedFlow<FriendGifEffectMsg>()
    val roomBgFlow = MutableSharedFlow<LiveRoomExt>()
    fun friendGifEffect(): Flow<FriendGifEffectMsg> = friendGifEffectFlow
    fun liveRoomExt(): Flow<LiveRoomExt> = roomBgFlow
    fun findMember(id: String?): LiveMember? = seatListFlow.value.firstOrNull { it.member.id == id }
    val roomSignFlow = MutableSharedFlow<String>()
    val pkPayFlow = MutableSharedFlow<GiftEffectLocation>()

    /** Sends the mic invite of [config]: the host's to a member, or a member's own answer to a simplified invite ([type] 1). */
    suspend fun sendInvite(config: InviteConfig, type: Int) {
        roomRepo.publishStreams(config.liveRoom, arrayOf(config.targetId), config.micId, config.free, config.status, type)
    }

    /** Whether a flow card is in effect for the user. */
    private var trafficCardActive = false

    fun setTrafficCardActive(active: Boolean) {
        trafficCardActive = active
    }

    /** The owner of the game running in the room. */
    private var gameOwnerId: String? = null

    fun setGameOwnerId(id: String?) {
        gameOwnerId = id
    }

    /** The member's (mic id, mic type), or (-1, "") when not on a mic. */
    fun getMicRoleInfo(memberId: String): Pair<Int, String> {
        val seat = seatListFlow.value.firstOrNull { it.member.id == memberId } ?: return -1 to ""
        return seat.mic.micId to seat.mic.micType
    }

    /** The room's flirt gift offer. */
    val flirtGiftFlow = MutableStateFlow<FlirtGift?>(null)

    /** The member picked on a member card. */
    val selectedMemberFlow = MutableSharedFlow<LiveMember>()

    fun selectMember(member: LiveMember) {
        viewModelScope.launch { selectedMemberFlow.emit(member) }
    }

    /** The user just followed from the chat. */
    val followedFlow = MutableSharedFlow<String?>()

    fun onTargetSelected(targetId: String?) {
        viewModelScope.launch { followedFlow.emit(targetId) }
    }

    /** Whether the room may go to a floating window. */
    fun isGameOpenable(): Boolean = LiveRoomPipUtils.canEnterPip()

    /** Whether the mic is given up on entering the floating window. */
    fun isFloatWindowMicOff(): Boolean =
        AppRuntime.instance.store.setting.modules?.live?.live_float_window_config?.enter_float_window_mic_off ?: false

    /** Publishes the game already running in the room, if any. */
    fun getRoomGamingInfo(roomId: Long, liveId: Long, mode: Int) {
        viewModelScope.launch {
            gameRepo.getGamingInfo(roomId, liveId, mode)?.let { gameStartFlow.value = it }
        }
    }

    /** Shows the member card of the user. */
    fun refreshRoomState(userId: String?) {
        viewModelScope.launch { showMemberCardSuspend(this@LiveRoomViewModel, userId) }
    }

    /** True while a guest shares the video stage with the presenter. */
    fun hasActiveScreenShare(): Boolean = seatListFlow.value.any { it.mic.micType == "video" && !it.mic.isPresenter }

    /** Sets the pending seat change and the game's loading state. */
    fun resetPendingStates(pending: Boolean, loading: Boolean) {
        roomPending = pending
        gameLoading = loading
    }

    /** Reads the room again, so its members' friend relations are current. */
    fun refreshFriendInfo() {
        val room = currentRoomSnapshot() ?: return
        viewModelScope.launch { roomRepo.checkRoomState(room) }
    }

    /** Asks the user to confirm leaving, or leaves at once when nothing holds them. */
    fun handleExitAction() {
        viewModelScope.launch {
            val gameRunning = gameStartFlow.value != null
            if (isHost() || hasSelfSeat() || gameRunning) {
                // A running game is closed first; the host ends the live; a seated viewer leaves the mic and the room.
                val question = I18nResources.getString(ActivityUtils.getAppContext(), when {
                    gameRunning -> live.LiveStrings.close_game_question
                    isHost() -> live.LiveStrings.end_live_question
                    else -> live.LiveStrings.leave_mic_and_room
                })
                exitDialogFlow.emit(LeaveRoomConfirmState(question, close = true, closeGame = gameRunning))
            } else {
                finishRoomFlow.emit("handleExitAction")
            }
        }
    }

    // The 1:1 call room's members (room1v1: CallFragment, CallVideoFragment, their stage and top fragments).

    private val currentTitleState = MutableStateFlow<String?>(null)

    /** The room's title as the room's stage sets it; null until set. */
    fun getCurrentTitleFlow(): StateFlow<String?> = currentTitleState

    fun setRoomTitle(title: String) {
        currentTitleState.value = title
    }

    fun switchCamera() = roomRepo.switchCamera()

    /** Turns the local camera's video on or off in the RTC channel. */
    fun setVideoEnabled(enabled: Boolean) {
        viewModelScope.launch { roomRepo.setRtcOption(enabled, null) }
    }

    /** Tells the server whether self's video mic shows video (mic_video 1) or not (0). */
    fun offVideoMic(videoOn: Boolean) {
        val room = currentRoomSnapshot() ?: return
        viewModelScope.launch { roomRepo.joinRoom(room, 0, "video", userRepo.currentUser().member.id, videoOn) }
    }

    /** Enters the call room of [roomId] and [liveId] in [mode] with the call's [config] (call type, camera facing). */
    fun enterLiveRoom(mode: Int, liveId: Long, roomId: Long, config: LiveRoomConfig) {
        enterRoomExt = config.enterRoomExt
        viewModelScope.launch { enterLiveRoom(viewModelScope, config.enterRoomExt, null, mode, roomId, liveId, config, 0) }
    }

    // liveroom: what the room screen (LiveRoomFragment) calls.
    /** Asks the user to confirm leaving the mic. */
    val leaveMicDialogFlow = MutableSharedFlow<LeaveMicState>()

    /** The seat view ("video"/"audio" to its view) of the gift panel's target member, null for none. */
    var giftTargetView: Pair<String, View?>? = null
        private set

    fun updateGiftTargetView(target: Pair<String, View?>?) {
        giftTargetView = target
    }

    /** Closes the no-face tip: the empty-living check starts over. */
    fun resetEmptyLivingCheck() {
        viewModelScope.launch { emptyLiveCheck.startOver() }
    }

    /** Opens the chat with [targetId] as a dialog over the room, in [fm]. */
    fun openPrivateChat(fm: FragmentManager, targetId: String) {
        val room = currentRoomSnapshot()
        val dialog = Router.navigateWithParams(
            "/message/message_detail_dialog",
            "key_conversation_id" to targetId,
            "key_sync" to true,
            "conversation_msg_ext" to ConversationMsgExt(room?.roomId ?: 0L, room?.liveId ?: 0L, room?.mode ?: 0, "live_room")
        )
        (dialog as? DialogFragment)?.show(fm, "MessageDetailDialog")
    }

    /** Tracks the entry into the current room, with the recommendation it came from. */
    fun reportEnterRoom(ext: ExtBean) {
        val room = currentRoomSnapshot() ?: return
        trackEvents.track("/feature/live/action/enter_room_success") {
            this["room_id"] = room.roomId.toString()
            this["live_id"] = room.liveId.toString()
            this["mode"] = room.mode.toString()
            this["recom_id"] = ext.recomId ?: ""
        }
    }

    /** Closes the running game [gameId] in its game room [gameRoomId]; the game's screen goes once the server has closed it. */
    fun closeGame(gameId: String?, gameRoomId: String?) {
        val id = gameRoomId?.toLongOrNull() ?: return
        viewModelScope.launch {
            if (gameRepo.closeGame(id).first) {
                liveLogger.i(TAG, "closeGame :: gameId = $gameId, gameRoomId = $gameRoomId")
                gameStartFlow.value = null
                gameEndFlow.emit(Unit)
            }
        }
    }



    // The first state with a message wins; when none has one, the second state is used.
    val topFloatErrorMsgState = combine(
        firstErrorMsgState,
        secondErrorMsgState,
        thirdErrorMsgState,
        fourthErrorMsgState,
    ) { first, second, third, fourth ->
        when {
            !TextUtil.isEmpty(first.msg) -> first
            !TextUtil.isEmpty(second.msg) -> second
            !TextUtil.isEmpty(third.msg) -> third
            !TextUtil.isEmpty(fourth.msg) -> fourth
            else -> second
        }
    }


    inner class RealNameAuthTrackLambda(val viewModel: LiveRoomViewModel, val success: Boolean) :
        Function1<HashMap<String, Any>, Unit> {
        override fun invoke(p1: HashMap<String, Any>) {
            // With no current room, room_id is tracked as an empty string.
            p1.put("room_id", viewModel.currentRoomFlow.value?.roomId?.toString() ?: "")
            p1.put("success", success.toString())
        }
    }

    inner class RealNameAuthCallback(val viewModel: LiveRoomViewModel) : RecordConsumer {
        override fun consume(record: PropertyStore) {
            // A record without "success" counts as a failed auth, and no refresh follows.
            val success = record.getBoolean("success", false)

            LiveBaseFeature.feature.i(TAG, "auth_complete :: success = $success")

            Analytics.get().track("/feature/live/real_name_auth_complete", RealNameAuthTrackLambda(viewModel, success))

            if (success) {
                viewModelScope.launch {
                    // A null result leaves selfUserInfoFlow unchanged.
                    userRepo.fetchSelf()?.let {
                        LiveBaseFeature.feature.v(TAG, "auth_complete :: updated, authed = ${it.member.authed}")
                        selfUserInfoFlow.emit(it)
                    }

                }
            }
        }

    }

    inner class StartRoomEventCollector(private val viewModel: LiveRoomViewModel) : FlowCollector<RoomOperation> {
        override suspend fun emit(value: RoomOperation) {
            // Every operation reaches micSwitchFlowOf first, including types ignored below and
            // branches that return early.
            viewModel.micSwitchFlowOf.emit(value)
            when (value) {
                is WrappedOperation -> {
                    val self = value.operation.operateMember.member
                    // The member checked here comes from the wrapped operation, not from userRepo.
                    // Leave and kick set roomPending whatever that member's seat is.
                    if (isUserVideoSeated(self.id) || value.operation is MemberLeaveOperation || value.operation is MemberKickOperation) {
                        roomPending = true
                    }
                }
                is MicSeatOperation,
                is MicStateOperation,
                -> {
                    // ignore
                }
                is MicConfig -> {
                    micInviteResultFlowOf.emit(value)
                }
                is EmptyOperation -> {
                    micInviteFlowOf.emit(value)
                }
                is NoopOperation -> {
                    // Adds one to the current value, so 5 becomes 6. StartRoomCollector later
                    // overwrites it with online_num.
                    micLimitFlow.emit(micLimitFlow.value + 1)
                }
                is MemberKickOperation -> {
                    val self = userRepo.currentUser()
                    val currentRoom = currentRoomFlow.value ?: return
                    // Auto-apply after a video kick happens only in THREE_MEETING rooms, and only
                    // when there is a current room and self is not already on the mic.
                    if (currentRoom.mode != LiveMode.THREE_MEETING.value) return
                    if (hasSelfSeat()) return
                    if (value.operateMember.member.id == self.member.id
                        && value.operateMember.mic.micType == "video"
                    ) {
                        // Waits 1.5 s and checks again, so no audience mic request is sent when a
                        // seat for self arrives within that time.
                        delay(1_500)
                        if (hasSelfSeat()) {
                            return
                        }
                        applyForAudienceMicOf(self.member.id, currentRoom, "auto_apply_after_disconnect_from_video")
                    }
                }
                is SeatOperation -> {
                    val text = value.url
                    // A null or empty url emits nothing.
                    if (text.isNullOrEmpty()) return
                    // With no current room, toString() on these null values gives the text "null",
                    // not an empty string.
                    val bean = LiveH5ParamsBean(
                        hostId = selfUser.id,
                        roomId = currentRoomFlow.value?.roomId.toString(),
                        liveId = currentRoomFlow.value?.liveId.toString(),
                        mode = currentRoomFlow.value?.mode.toString(),
                        sceneType = "live_room",
                    )

                    sourceFlowOf.emit(
                        H5UrlBuilder.appendParams(text, bean)
                    )
                }
                is GiftOperation -> {
                    // A toast is shown only for non-empty text.
                    value.text.takeIf { !it.isNullOrEmpty() }?.let { ToastUtils.showToastText(it) }
                }

            }
        }
    }

    inner class StartRoomCollector(private val viewModel: LiveRoomViewModel) :
        FlowCollector<VideoRoomBaseExtendBean> {
        override suspend fun emit(value: VideoRoomBaseExtendBean) {
            // A missing online_num resets micLimitFlow to 0. It is emitted before baseExtendFlow.
            viewModel.micLimitFlow.emit(value.online_num ?: 0)
            viewModel.baseExtendFlow.emit(value)
        }

    }


    inner class GameCloseTrackLambda(
        private val viewModel: LiveRoomViewModel,
        private val msg: AbsControlMsg
    ) : Function1<HashMap<String, Any>, Unit> {
        override fun invoke(p1: HashMap<String, Any>) {
            p1["close_type"] = "IM"
            p1["is_owner"] = viewModel.isHost().toString()
            // msg must be a LiveGameClose, or this cast throws.
            p1["game_id"] = (msg as LiveGameClose).gameId ?: ""
            p1["room_id"] = (msg as LiveGameClose).gameRoomId ?: ""
        }

    }

    inner class RoomModeTrackLambda(
        private val viewModel: LiveRoomViewModel,
        private val uId: Int,
        private val msg: AbsControlMsg
    ) : Function1<HashMap<String, Any>, Unit> {

        override fun invoke(p1: HashMap<String, Any>) {
            p1.put("mode", viewModel.currentRoomSnapshot()?.mode?.toString() ?: "")
            p1.put("room_id", viewModel.currentRoomSnapshot()?.roomId?.toString() ?: "")
            p1.put("chat_room_id", viewModel.currentRoomSnapshot()?.imRoomId ?: "")
            p1.put("uId", uId.toString())
            // msg must be a TransRoomModeControlMsg, or this cast throws.
            p1.put("maleId", (msg as TransRoomModeControlMsg).maleId ?: "")
            p1.put("femaleId", (msg as TransRoomModeControlMsg).femaleId ?: "")
            p1.put("presenter_id", viewModel.selfUserFlow.value.id)
            p1.put("is_presenter", viewModel.isHost().toString())

        }

    }


    inner class AvatarDecorateCollector(
        private val viewModel: LiveRoomViewModel
    ) : FlowCollector<List<AvatarDecorateUpdate>> {
        override suspend fun emit(value: List<AvatarDecorateUpdate>) {
            // An empty batch returns early, so neither updateStreams nor avatarDecorateFlowOf is
            // touched.
            if (value.isEmpty()) return
            val newStreams = mutableListOf<LiveMember>()
            viewModel.seatListFlow.value.forEach { stream ->
                val decorate = value.firstOrNull { it.memberId == stream.member.id }

                if (decorate != null) {
                    // A null effectId becomes 0 and null texts become empty, so older decoration
                    // values are replaced, not kept.
                    val tmp = stream.member.copy(
                        avatarDecorateId = decorate.effectId ?: 0,
                        avatarDecorateImgDefault = decorate.effectDefaultUrl.orEmpty(),
                        avatarDecorateImgUrl = decorate.effectUrl.orEmpty(),
                        avatarDecorateName = decorate.effectName.orEmpty(),
                    )
                    newStreams.add(stream.copy(member = tmp))
                } else {
                    newStreams.add(stream)
                }
            }
            viewModel.roomRepo.updateStreams(newStreams)

            avatarDecorateFlow.emit(value)
        }
    }


    private class ControlMessageCollector(
        private val viewModel: LiveRoomViewModel
    ) : FlowCollector<AbsControlMsg> {

        /**
         * handleMessage runs before tracking, so the report reads the current room after this
         * message has acted. The early return for non-guests only leaves handleMessage, so that
         * message is still reported.
         */
        override suspend fun emit(msg: AbsControlMsg) {
            handleMessage(msg)
            // 每条消息处理完后都上报
            trackAndFinish(msg)
        }

        private suspend fun handleMessage(msg: AbsControlMsg) {
            // Every control message, including types not handled below, is forwarded to the H5
            // layer before any type dispatch.
            EventBusUtil.post(LiveLoadH5FunBean("h5ReceiveNimMessages", msg.json, viewModel.currentRoomSnapshot()))

            if (msg is ReceiveInviteControlMsg) {
                // 接收到邀请连麦
                val room = viewModel.currentRoomSnapshot()

                // The invite is acted on only when it targets the room currently shown.
                if (room != null && msg.roomId.toLong() == room.roomId) {
                    viewModel.currentRoomSnapshot()?.let { currentRoom ->
                        val userId = viewModel.userRepo.currentUser().member.id
                        val inviteConfig =
                            InviteConfig(
                                liveRoom = currentRoom,
                                targetId = userId,
                                micId = msg.micId,
                                micType = msg.micType,
                                status = -1,
                                free = msg.free,
                            )
                        // In a three-person or private room, simplify == 1 sends the invite
                        // directly with type 1 instead of emitting it for the dialog.
                        if (currentRoom.isThreeOrPrivate() && msg.simplify == 1) {
                            EventToMicSpeakerManager.getInstance().setMicType(EventToMicSpeakerManager.OnMicType.APPLY_MIC_BUTTON_CLICK)
                            viewModel.sendInvite(inviteConfig, 1)
                        } else {
                            EventToMicSpeakerManager.getInstance().setMicType(EventToMicSpeakerManager.OnMicType.ACCEPT_CUPID_INROOM_INVITE_DIALOG)
                            viewModel.inviteConfigFlow.emit(inviteConfig)
                        }
                    }
                }

            } else if (msg is TransRoomModeControlMsg) {

                // The checks below compare the raw user id against maleId and femaleId. The tracked
                // user_id is that id as an Int, 0 when it does not parse as Int.
                val selfUserId = viewModel.userRepo.currentUser().member.id.toString()
                viewModel.trackEvents.track("/feature/live/action/to_private") {
                    this["live_id"] = msg.liveId
                    this["user_id"] = selfUserId.toIntOrNull() ?: 0
                    this["mode"] = msg.mode
                    this["room_id"] = viewModel.currentRoomSnapshot()?.roomId ?: ""
                }
                // Modes not listed here are ignored, but the to_private event above has already
                // been tracked.
                when (msg.mode) {
                    LiveMode.THREE_VIDEO_PRIVATE.value -> {
                        if (selfUserId.toString() != msg.maleId
                            && selfUserId.toString() != msg.femaleId
                            && !viewModel.isHost()
                        ) {  // 不是连麦嘉宾，直接结束房间
                            viewModel.finish("room_to_private")
                            Router.buildRoute("/close/quick_web").navigate()
                            // Returning here skips setKeepAliveOf and the room-mode emit for
                            // viewers who are not the host or either guest.
                            return
                        }
                        viewModel.setKeepAlive(false)
                        viewModel.roomModeControlFlow.emit(msg)
                    }

                    LiveMode.FAMILY_THREE.value, LiveMode.FAMILY_SIX.value -> {
                        viewModel.roomRepo.banUser(msg.liveId.toLong(), msg.mode)
                        viewModel.roomModeControlFlow.emit(msg)
                    }

                    // In the locked family mode, only the female guest or the host stays. Everyone
                    // else finishes the room.
                    LiveMode.FAMILY_THREE_LOCKED.value -> {
                        if (selfUserId.toString() == msg.femaleId
                            || viewModel.isHost()
                        ) {
                            viewModel.roomRepo.banUser(msg.liveId.toLong(), msg.mode)
                            viewModel.roomModeControlFlow.emit(msg)
                        } else {
                            viewModel.finish("family_trans_mode")
                        }
                    }

                    LiveMode.UNION_HALL.value, LiveMode.FAMILY_HALL.value -> {
                        val room = viewModel.currentRoomSnapshot()
                        // The old room is exited as a room switch before entering the new
                        // mode, so the page stays open across the switch. Enter must come after
                        // exit.
                        viewModel.roomRepo.exitLiveRoom(room, viewModel.isHost(), false, true, "trans_${msg.mode}_room", viewModel.hasSelfSeat())
                        viewModel.roomRepo.enterLiveRoom(
                            msg.mode,
                            (msg.roomId?.toLongOrNull() ?: 0L),
                            msg.liveId.toLong(),
                            LiveRoomConfig(enterRoomExt = viewModel.enterRoomExt)
                        )
                        viewModel.roomModeControlFlow.emit(msg)
                    }
                }

            } else if (msg is InviteToPrivateControlMsg) {
                // Only non-hosts get the private invite. Missing fields are filled from the
                // current room. With no current room, roomId and liveId become the text "null".
                if (!viewModel.isHost()) {  // 不是主播
                    if (TextUtil.isEmpty(msg.roomId)) {
                        msg.roomId = viewModel.currentRoomSnapshot()?.roomId.toString()
                    }
                    if (TextUtil.isEmpty(msg.liveId)) {
                        msg.liveId = viewModel.currentRoomSnapshot()?.liveId.toString()
                    }
                    // A mode of 0 is treated as unset.
                    if (msg.mode == 0) {
                        msg.mode = viewModel.currentRoomSnapshot()?.mode ?: 0
                    }
                    viewModel.privateInviteFlow.emit(msg)
                }

            } else if (msg is RelationshipAgreeAndRefuseMsg) {
                viewModel.pkEndFlow.emit(msg)

            } else if (msg is ShowRelationBindMsg) {
                viewModel.relationBindFlow.emit(msg)
            } else if (msg is UpdateRelationshipMsg) {
                viewModel.relationshipFlow.emit(msg)
                // The pending-state reset needs the config switch at 1, a relation room, an active
                // screen share and apply_type 2. The relation line is emitted regardless.
                if (viewModel.liveV3Configuration?.relations_operate_mic_schedule_and_income_switch == 1) {
                    val room = viewModel.currentRoomSnapshot()
                    if (room != null && room.isRelationRoom() && viewModel.hasActiveScreenShare()
                        && msg.apply_type == 2
                    ) {
                        viewModel.resetPendingStates(false, false)
                    }
                }
            } else if (msg is SetAdminMsg) { // 设置为房管
                val selfUserId = viewModel.userRepo.currentUser().member.id
                // The video mask follows the manager flag only when the message names the current
                // user.
                if (msg.id == selfUserId) {
                    LiveStreamState.videoMasked = msg.isManager
                }
            } else if (msg is ReceiveLiveClosedMsg) {  // 结束直播，退出房间
                val room = viewModel.currentRoomSnapshot()

                // Both sides are compared as strings. With no current room, the left side is
                // "null".
                if (room?.liveId.toString() == msg.liveId) {
                    viewModel.finishFlow.emit(PkEvent.LiveStopped)
                }
            } else if (msg is ReceiveLiveCardMsg) {
                viewModel.liveCardFlow.emit(msg)
            } else if (msg is ReceiveFlowCardEffect) {
                // expire_time is in seconds and is scaled to milliseconds before comparing. For
                // example, 10 s from now gives now + 10000 ms, which activates. A null expiry
                // compares as 0 and never activates. This branch only ever sets the card active,
                // never inactive.
                if ((msg.expire_time?.times(1000) ?: 0L) > System.currentTimeMillis()) {
                    viewModel.setTrafficCardActive(true)
                }
            } else if (msg is ReceiveFlowCardCountdown) {  // 流量卡剩余时间通知
                viewModel.countdownFlow.emit(msg)
            } else if (msg is InvalidFlowCardMatching) {
                viewModel.invalidMatchingFlow.emit(msg)
            } else if (msg is KickoutMsg) {  // 房间内，当前登录用户被踢
                val currentRoom = viewModel.currentRoomSnapshot()
                // Only a kick from the current chat room counts. The kick time is stored under a
                // per-user, per-room key such as "kicked_out_time_42_abc" before the room is
                // finished.
                if (msg.chatRoomId == currentRoom?.imRoomId) {
                    ToastUtils.showToastText(
                        I18nResources.getString(
                            ActivityUtils.getAppContext(),
                            ChatStringRes.kickedOut
                        )
                    )
                    val key = "kicked_out_time_${viewModel.userRepo.currentUser().member.id}_${msg.chatRoomId}"

                    StorageManager.getSecondaryStore().apply {
                        putLong(key, System.currentTimeMillis())
                    }
                    viewModel.finish("kick_out_by_manager")
                }
            } else if (msg is SwitchElopeRoomMsg) {
                // Either side of the elope pair leaves the room.
                if (msg.id == viewModel.userRepo.currentUser().member.id ||
                    msg.targetId == viewModel.userRepo.currentUser().member.id) {
                    viewModel.leaveRoom(reason = "to_elope")
                    LiveStreamState.connected = false
                }

            } else if (msg is BreakRoleRoomMsg) {
                LiveBaseFeature.feature
                    .v(viewModel.TAG, "updateMemberMsg :::: BreakRoleRoomMsg :: msgLiveId = ${msg.liveId}, liveId = ${viewModel.currentRoomSnapshot()?.liveId.toString()}")
                val room = viewModel.currentRoomSnapshot()
                if (room != null && msg.liveId == room.liveId) {
                    viewModel.roomRepo.sendRoomMessage(msg.msg.orEmpty(), msg.banPeroid, msg.imageUrl.orEmpty())
                }

            } else if (msg is UpdateMemberMsg) {
                // The search runs over a copy of the current seat list. An unseated member yields
                // null, and nothing is updated.
                val existingMember =
                    ArrayList(viewModel.seatListFlow.value).firstOrNull { it.member.id == msg.memberId }
                LiveBaseFeature.feature.v(viewModel.TAG, "updateMemberMsg :: member = $existingMember")
                existingMember?.let {
                    val updatedMember = msg.update(existingMember)
                    viewModel.roomRepo.updateMember(updatedMember)
                }
            } else if (msg is ReplaceMicControlMsg) {
                val existingMember =
                    ArrayList(viewModel.seatListFlow.value).firstOrNull { it.member.id == msg.memberId }

                val type = msg.challengeGiftType
                LiveBaseFeature.feature.v(viewModel.TAG, "updateMemberMsg :: member = $existingMember")
                existingMember?.let {
                    val liveV3Configuration = LiveConfigUtil.getLiveV3Config()

                    // The mic source is looked up by challengeGiftType. A missing config or entry
                    // stores null for the icon.
                    val segmentMicId = liveV3Configuration?.gold_mic_source?.get(type)

                    val updatedMember =
                        existingMember.copy(extra = existingMember.extra.toMutableMap().apply {
                            put("medalSuit", msg.medal_suit)
                            // The icon depends on whether the seat's mic is currently muted.
                            put(
                                "micIcon",
                                (if (existingMember.mic.mute)
                                    segmentMicId?.mic_close
                                else
                                    segmentMicId?.mic_open) ?: ""
                            )
                            put(
                                "micEffect",
                                viewModel.resolveMicSourceOf(
                                    existingMember.mic.micType,
                                    existingMember.mic.micId,
                                    segmentMicId
                                )
                            )
                        })
                    viewModel.roomRepo.updateMember(updatedMember)
                }
            } else if (msg is MagicEmojiMsg) {
                // Both fields must be non-empty. This check is what makes the !! below hold.
                if (!TextUtil.isEmpty(msg.memberId) && !TextUtil.isEmpty(msg.svgaUrl)) {
                    viewModel.micRequestFlow.emit(msg.memberId!! to msg.svgaUrl!!)
                }
            } else if (msg is UpdateGiftCountMsg) {
                val currentRoomId = viewModel.currentRoomFlow.value?.roomId
                val currentLiveId = viewModel.currentRoomFlow.value?.liveId
                val room = viewModel.currentRoomSnapshot()
                if (room != null && room.isUnionOrFamilyHall()) {
                    // Room and live ids are compared as strings. With no current room, the right
                    // sides are "null".
                    if (msg.roomId == currentRoomId.toString() && msg.liveId == currentLiveId.toString()) {
                        // Each seat takes the score whose mic_id matches its mic id and keeps its
                        // old decorate otherwise. A null score list leaves every seat unchanged.
                        val updatedMemberList = viewModel.seatListFlow.value.map {
                            it.copy(
                                member = it.member.copy(
                                    decorate = msg.refreshMemberScore?.firstOrNull { bean ->
                                        bean.mic_id == it.mic.micId
                                    }?.value ?: it.member.decorate
                                )
                            )
                        }
                        viewModel.roomRepo.updateStreams(updatedMemberList)
                    }
                }

            } else if (msg is FriendRequestMsg) {
                // The target is whichever of the two members is not the current user.
                val targetId =
                    listOf(
                        msg.state.leftMemberId,
                        msg.state.rightMemberId
                    ).find { it != viewModel.userRepo.currentUser().member.id }
                // Friend info is refreshed only on AGREED, but the state is emitted for every
                // type.
                if (msg.state.type == AddFriendType.AGREED.value) {
                    viewModel.refreshFriendInfo()
                }
                viewModel.friendListFlow.emit(
                    msg.state.copy(
                        targetId = targetId ?: "",
                        source = "live_room",
                        extraText = viewModel.currentRoomSnapshot()?.liveId.toString(),
                        extraUrl = viewModel.currentRoomSnapshot()?.roomId.toString(),
                        extraCode = viewModel.currentRoomSnapshot()?.mode
                    ),
                )
            } else if (msg is FriendGifEffectMsg) {
                viewModel.friendGifEffectFlow.emit(msg)
            } else if (msg is LiveRoomBgMsg) {
                viewModel.roomBgFlow.emit((msg.roomBg))
            } else if (msg is LiveRoomNewSignMsg) {
                viewModel.roomSignFlow.emit("show sign dialog")
            } else if (msg is LiveUpdateFriendInfoMsg) {
                viewModel.refreshFriendInfo()
            } else if (msg is LiveGameStart) {
                // Games whose code tag is incompatible are ignored entirely, mic state included.
                if (VersionChecker.isVersionCompatible(targetCodeTag = msg.codeTag)) {
                    viewModel.setMicEnabled(true)
                    viewModel.setGameOwnerId(msg.gameOwnerId)
                    // The message is re-wrapped with source "IM" before it is published.
                    val data = LiveGameStart(
                        msg.gameId,
                        msg.gameRoomId,
                        msg.codeTag,
                        msg.gameOwnerId,
                        msg.source,
                        "IM"
                    )
                    viewModel.gameStartFlow.emit(data)
                }
            } else if (msg is LiveGameClose) {
                // The close applies only to the game currently started. The mic is disabled after
                // the close event is dispatched.
                if (msg.gameId == viewModel.gameStartFlow.value?.gameId) {
                    GameModule.notifyGameClosed(
                        CloseGameEvent(
                            msg.gameId,
                            true
                        )
                    )
                    viewModel.setMicEnabled(false)
                    Analytics.getTracker().track("/core/game/close_game") {
                        this["game_id"] = msg.gameId
                        this["live_id"] = viewModel.currentRoomSnapshot()?.liveId ?: ""
                    }
                }
            } else if (msg is PkStart) { // pk开始
                // PK messages supply no data here. PK info is refetched for the current room, with
                // "null" ids and mode 0 when there is no room.
                val liveId = viewModel.currentRoomSnapshot()?.liveId.toString()
                val roomId = viewModel.currentRoomSnapshot()?.roomId.toString()
                val mode = viewModel.currentRoomSnapshot()?.mode ?: 0
                viewModel.getPkInfo(liveId, roomId, mode, "IM PkStart")

            } else if (msg is PkScoreUpdate) { // pk 积分更新
                val liveId = viewModel.currentRoomSnapshot()?.liveId.toString()
                val roomId = viewModel.currentRoomSnapshot()?.roomId.toString()
                val mode = viewModel.currentRoomSnapshot()?.mode ?: 0
                viewModel.getPkInfo(liveId, roomId, mode, "IM PkScoreUpdate")

            } else if (msg is PkEnd) { // pk结束
                val liveId = viewModel.currentRoomSnapshot()?.liveId.toString()
                val roomId = viewModel.currentRoomSnapshot()?.roomId.toString()
                val mode = viewModel.currentRoomSnapshot()?.mode ?: 0
                viewModel.getPkInfo(liveId, roomId, mode, "IM PkEnd")

            } else if (msg is RelationGiftEffect) {
                msg.targetMembers.forEach { memberId ->
                    val pairMicInfo = viewModel.getMicRoleInfo(
                        memberId
                    )
                    LiveBaseFeature.feature
                        .d(viewModel.TAG, "RelationGiftEffect :: micId = ${pairMicInfo.first}, micType = ${pairMicInfo.second} memberId = $memberId")
                    // Members without a positive mic id get no effect.
                    if (pairMicInfo.first > 0) {
                        val targetLocation1 =
                            if (viewModel.isMicEnabled()) viewModel.audienceMicPointMap[pairMicInfo.second + pairMicInfo.first] else viewModel.micPointMap[pairMicInfo.second + pairMicInfo.first]
                        targetLocation1?.run {
                            viewModel.pkPayFlow.emit(
                                GiftEffectLocation(
                                    msg.giftIcon,
                                    targetLocation1
                                )
                            )
                        }
                    }
                }
            }
        }

        private fun trackAndFinish(msg: AbsControlMsg) {
            // Ids and mode fall back to empty strings when no room is current.
            val roomId = viewModel.currentRoomFlow.value?.roomId?.toString() ?: ""
            val liveId = viewModel.currentRoomFlow.value?.liveId?.toString() ?: ""
            val mode = viewModel.currentRoomFlow.value?.mode?.toString() ?: ""
            RoomImTracker.trackRoomIm(
                isPrivate = msg.isPrivate,
                roomIsPresenter = viewModel.isHost(),
                roomId = roomId,
                liveId = liveId,
                mode = mode,
                source = "LiveRoomViewModel",
                imType = msg.rawType,
                messageId = msg.messageId,
                data = msg.json
            )
        }
    }

    /** Asks the server what the seat costs: the callback gets the seat, the count to pay and the pay type. */
    fun applyMicRequestPaid(seat: Int, micType: String, callback: (result: Int, pricePaid: Int, hint: Int) -> Unit) {
        val room = currentRoomSnapshot() ?: return
        viewModelScope.launch {
            val (count, payType) = roomRepo.queryRankRange(room.roomId, room.liveId, room.mode, seat, micType)
            callback(seat, count, payType)
        }
    }

    /** The room's game has started (true) or ended (false). */
    fun updateGameState(running: Boolean) {
        setGameLoading(running)
        if (!running) gameStartFlow.value = null
    }

    // The room dialogs: the mic users list.
    /** Takes the member (self when null) off their mic; [onLeft] runs once the server has agreed (the mic users list). */
    fun leaveMic(targetId: String?, onLeft: () -> Unit) {
        val room = currentRoomSnapshot() ?: return
        val userId = targetId ?: userRepo.currentUser().member.id
        val seat = seatListFlow.value.firstOrNull { it.member.id == userId } ?: return
        viewModelScope.launch {
            if (roomRepo.leaveMic(room, seat.mic.micId, seat.mic.micType, userId)) onLeft()
        }
    }
    // The guest's video seat (room/stage/LiveRoomGuestFragment): the seat's price, applying for it, the live config.
    /** The video seat's pay info, as the seat and its charge dialog collect it. */
    val micVideoPayInfoFlow = MutableSharedFlow<liveroom.mic.MicVideoOperation>(replay = 1)

    private val micVideoInfoRepo: app.liveroom.repo2.RoomInfoRepo by lazy {
        app.liveroom.repo2.MicVideoPayInfoRepoImpl(com.obrovan.base.network.legacy.ApiService.createService(data.mic.MicVideoInfoApi::class.java))
    }

    /** Asks live/v1/mic/video_info what the [micType] seat [micId] costs, and publishes it for [operation]. */
    fun requestMicVideoPayInfo(roomId: Long, liveId: Long, mode: Int, micType: String, micId: Int, operation: com.obrovan.core.liveroom.constant.VideoOperationType) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            micVideoPayInfoFlow.emit(
                when (val result = micVideoInfoRepo.getRoomInfo(roomId, liveId, mode, micType)) {
                    is live.pk.MicVideoResult.MicVideoSuccess -> liveroom.mic.MicVideoOperation.VideoOperation(operation, micId, result.data)
                    is live.pk.MicVideoResult.MicVideoError -> liveroom.mic.MicVideoOperation.Message2(result.msg)
                    null -> liveroom.mic.MicVideoOperation.Empty()
                }
            )
        }
    }

    private var selfApplyingMic = false

    /** True while self's video seat application waits for the server's answer. */
    fun isSelfApplyingMic(): Boolean = selfApplyingMic

    /** Applies for the video seat [micId]; [src] 1 marks an automatic application. */
    fun applyVideoMic(micId: Int, src: Int) {
        val room = currentRoomSnapshot() ?: return
        selfApplyingMic = true
        viewModelScope.launch {
            try {
                roomRepo.joinRoomWithExtras(room, micId, "video", src, null)
            } finally {
                selfApplyingMic = false
            }
        }
    }

    /** The stored live configuration, its defaults when none is stored. */
    fun getLiveConfig(): com.obrovan.core.liveroom.config.LiveConfiguration =
        LiveConfigUtil.getLiveConfig() ?: com.obrovan.core.liveroom.config.LiveConfiguration()

    // The game room's video seats (LiveGameVideoFrameFragment and its collectors).
    /** True while the room's PK runs. */
    fun isPkActive(): Boolean = (pkInfoState.value as? PkUiState.Success)?.data?.isInPk == true

    // The gift panel (SendGiftPanelFragmentB, GiftPanelCollector).
    /** The members the gift panel last had checked; the panel preselects them when it opens again. */
    val memberIds = MutableStateFlow<List<String>?>(null)

    fun updateSelectedSendTarget(targetIds: List<String>) {
        memberIds.value = targetIds
    }

    /** The gift panel's requests: the target member's id with the member (null for no target). */
    fun giftPanelFlow(): Flow<Pair<String, LiveMember?>> =
        giftTargetFlow.map { (it?.member?.id ?: "") to it }

    // The room's gift play screen (GiftPlayFragment).
    /** The signed-in member as the room knows it. */
    fun getSelfUserInfo(): app.live.model2.Member2 = userRepo.currentUser().member

    /** Whether I hold a video seat: the face-track gifts on my seat are dropped once I leave it. */
    fun observeSeatCount(): Flow<Boolean> = MatchingVideoMicFlow(seatListFlow, this).distinctUntilChanged()
    // The invited member's answer (RoomReceiveInviteDialog): 0 takes a simplified invite, 1 accepts, 2 refuses.
    fun operateInvite(mode: Int, config: InviteConfig) {
        viewModelScope.launch { operateInviteSuspend(this@LiveRoomViewModel, mode, config.liveRoom, config) }
    }

    // The PK's result (PkResultCollector): the room's PK info at the moment it leaves a running PK.
    val pkEndResultFlow: Flow<live.pk.PkInfoBean> = kotlinx.coroutines.flow.flow {
        var wasInPk = false
        pkInfoState.collect { state ->
            val info = (state as? PkUiState.Success)?.data ?: return@collect
            if (wasInPk && !info.isInPk) emit(info)
            wasInPk = info.isInPk
        }
    }
    // The room's SVIP prompt (live job 10): the room's extras, asked once for each room entered (the stages read them
    // from roomExtBeanFlow); true when the server prompts this member and they were not prompted before.
    fun sVipDialogFlow(): Flow<Boolean> = kotlinx.coroutines.flow.flow {
        var asked: Long? = null
        roomRepo.observeRoom().collect { room ->
            if (room == null || room.roomId == asked) return@collect
            asked = room.roomId
            val ext = roomExtRepo.getRoomExt(room.liveId.toString(), room.roomId.toString(), room.mode)
            roomExtBeanFlow.value = ext
            emit(ext?.showLiveSvip == true)
        }
    }

    // The host's no-face check (live job 18): its alerts are the room screen's no-face tip, and the room is reported
    // (risk/bl/v1/video_room_no_face) when the tip's countdown ends.
    private val emptyLiveCheck by lazy {
        app.living.CheckEmptyLiveUseCase(roomRepo, live.repo.ReportEventAdapter(app.liveroom.RiskRepository(
            com.obrovan.base.network.legacy.ApiService.createService(app.liveroom.RiskApi::class.java))))
    }

    private fun startEmptyLivingCheck() {
        viewModelScope.launch { emptyLiveCheck.getAlertFlow().collect(emptyLivingFlow) }
        viewModelScope.launch { emptyLiveCheck.startCheck() }
    }
    // The room's banners (LiveBannerFragment): the repository's room as it changes, so the banners are fetched for it.
    val roomChangeFlow: Flow<LiveRoom?> get() = roomRepo.roomStateFlow()
    // The mic-seat rewards (MicRewardsFragment): its intro applies for a free audio seat, its received reward opens my card.
    /** Applies for the audio seat [seat]; [source] names the screen that asks. */
    fun applyAudioMic(seat: Int, source: String) {
        liveLogger.i(TAG, "applyAudioMic :: seat = $seat, source = $source")
        applyForMic(seat, "audio")
    }

    /** Shows the member card of [member]; [source] names the screen that asks. */
    fun showMember(member: LiveMember, source: String) = refreshRoomState(member.member.id)
}
