/*
 * Keeps one live room in step across four back ends: the server repository, the RTC channel
 * controller, the CDN pull-stream source and the chat page cache. Opening or entering a room
 * resets the RTC and CDN sources and asks the server for the room. For each server response,
 * handleRtcOrCdn then either starts the CDN stream or joins the RTC channel, and pushes the mapped
 * member list back to the server source. Mic and invite calls send a request; on success they
 * adjust the local RTC role or mute and refresh the room through updateRoom. The observe methods
 * wrap source flows and add side effects such as first-frame timing, CDN-to-RTC fallback and
 * saving chat pages. The enter methods set currentChannelId, enterId, enterMode and source for
 * later calls to read.
 */
package live.repo

import app.config5.AppLogger
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.i18n.I18nResources
import app.live.model2.RoomRtcState
import app.live.model2.RoomState
import app.live.pip.LiveRoomPipUtils
import storage.StorageManager
import text.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import android.os.SystemClock
import app.cache3.PageCache
import app.config5.AppConfig
import app.liveroom.LiveRoomRepository
import app.monitor.LiveRoomTracker
import app.monitor.MethodTimer
import app.room.operation.MessageOperation
import app.room.operation.RoomOperation
import app.router.Router
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.data.live.analysis.EventToMicSpeakerManager
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.live.constant.LiveMode
import com.obrovan.data.live.datasource.rtc.bean.RoomRole
import com.obrovan.data.live.datasource.server.request.HandleInvite
import com.obrovan.data.live.datasource.server.request.MicApply
import com.obrovan.data.live.datasource.server.request.MicOperate
import com.obrovan.data.live.datasource.server.response.OpenLiveResponse
import com.obrovan.data.live.datasource.server.response.RoomMemberBean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import live.room.mapping.isOwner
import live.room.mapping.toLiveRoom
import live.room.mapping.toMemberState
import live.room.mapping.applyBubbleState
import app.live.model2.ApplyState
import app.live.model2.LiveRoomConfig as EnterRoomParams
import app.live.model2.LiveMember as GState
import app.live.room.needsPullStream
import live.stream.EncoderConfig
import live.stream.JoinConfig
import live.stream.RtcEvent
import res.ChatStringRes
import kotlinx.coroutines.flow.filterNotNull
import alroza.CdnDataSource
import rtc2.RtcChannelController
import text.isEmptyText
import analytics.Analytics

/**
 * cdnDataSource is private, but the other three sources are internal. Module code that receives
 * this instance, as exitLiveRoomScope and ObserveControlMsgCollector do, can therefore reach them.
 */
class LiveRoomRepoImpl(
    internal val rtcDataSource: RtcChannelController,
    internal val imDataSource: PageCache,
    internal val serverDataSource: LiveRoomRepository,
    private val cdnDataSource: CdnDataSource,
) : LiveRoomApi, LiveRoomRepo1 {

    private val tag = LiveRoomRepoImpl::class.java.simpleName

    /**
     * Written only by joinRtcChannel, and only after the channel id and token pass the blank
     * check. banUser and the blacked-error branch of observeRoomState leave the channel named
     * here.
     */
    internal var currentChannelId: String? = null
        private set
    /**
     * enterId and enterMode come from the enter parameters (backgroundVideoPlaceholder and
     * facing). They are stored here so a later joinRtcChannel can put them into its JoinConfig.
     */
    private var enterId: String? = null
    private var enterMode: Int = 0
    /**
     * Replaced by the enter methods with ext?.source, which may be null. It is read only when a
     * CDN first frame is tracked.
     */
    private var source: String? = ""

    /**
     * Read once when the instance is built, so a later config change does not turn the
     * applyForAudienceMic response logging on or off.
     */
    private val debugEnabled = AppConfig.getConfig().debug

    /**
     * Written only by observeParticipants, and only while that flow is collected. A living state
     * copies its room here; other states leave the last living room in place.
     */
    private val roomState = MutableStateFlow<LiveRoom?>(null)

    override fun observeRoom(): StateFlow<LiveRoom?> = roomState

    /**
     * Sends one invite covering every target id. It returns true only when the server answers with
     * a success response; a null answer gives false.
     */
    override suspend fun publishStreams(
        room: LiveRoom,
        targetIds: Array<String>,
        micId: Int,
        free: Boolean,
        status: Int,
        type: Int
    ): Boolean {
        AppLogger.getLogger().i(
            tag,
            "sendInvite :: targetIds = ${targetIds.contentToString()}, micId = $micId, free = $free, status = $status"
        )
        // The fourth argument is 0 here, where operateInvite sends 1 to accept and 2 to refuse.
        // The media string is "audio" only for THREE_AUDIO_PRIVATE and "video" for every other
        // live mode. free maps to 2 and paid to 1.
        val invite = HandleInvite(
            room.roomId,
            room.liveId,
            room.mode,
            0,
            targetIds,
            micId,
            if (room.liveMode == LiveMode.THREE_AUDIO_PRIVATE.value) "audio" else "video",
            status,
            if (free) 2 else 1,
            type
        )
        val result = serverDataSource.handleInvite(invite).await()
        return result != null && result.isSuccess
    }

    override suspend fun updateStreams(list: List<GState>) {
        // Forwards the list unchanged, tagged with a fixed source label for the server source's
        // logging.
        serverDataSource.inviteMics(list, "repo.updateMembers")
    }

    override suspend fun joinRoom(
        room: LiveRoom,
        micId: Int,
        type: String,
        targetId: String,
        free: Boolean
    ): Boolean {
        AppLogger.getLogger().d(tag, "offVideoMic :: micId = $micId, type = $type, targetId = $targetId")
        // Sends operation 7 with free as 1 or 0. The trailing 0 fills the mute-flag slot that
        // setMute uses.
        val req = MicOperate(room.roomId, room.liveId, room.mode, targetId, 7, micId, type, if (free) 1 else 0, 0)
        val result = serverDataSource.operateMic(req).await()
        // The room is refreshed whether or not the request succeeded, so the member list and RTC
        // mute follow the server even after a failure.
        updateRoom(room, "offVideoMic ::")
        return result != null && result.isSuccess
    }

    override suspend fun joinRoomWithExtras(
        room: LiveRoom,
        micId: Int,
        type: String,
        autoMic: Int,
        bean: ExtBean?
    ): Boolean {
        AppLogger.getLogger().d(tag, "applyForMic :: micId = $micId, micType = $type")
        val req = MicApply(
            room.roomId,
            room.liveId,
            room.mode,
            micId,
            type,
            autoMic,
            bean?.recomId ?: ""
        )
        // The error toast is turned off here so that the when below alone decides what the user
        // sees for each code.
        val result = serverDataSource.requestMic(req).await(showErrorToast = false)

        // For example, code 50002 opens the purchase dialog and refreshes nothing. Code 50047
        // toasts only a non-empty message. A null response reaches else, and nothing is shown
        // because there is no message.
        when (result?.code) {
            0 -> updateRoom(room, "applyForMicSuccess(micId=$micId,micType=$type,autoMicFlag=$autoMic)")
            50002 -> showPurchaseGoldDialog(room)
            50047 -> {
                if (!(result?.message).isEmptyText()) {
                    ToastUtils.showToastText(result?.message)
                }
            }

            else -> result?.message?.let { ToastUtils.showToastText(it) }
        }
        // Code 50047 counts as success even though isSuccess is false. A null response is always
        // false.
        return result != null && result.isSuccess || result != null && result.code == 50047
    }

    override fun observeRoomRtcState(): Flow<RoomRtcState> {
        // combine emits only after both the RTC and CDN flows have each produced a value. From
        // then on it re-runs on a change in either one. Any non-idle RTC state wins over the CDN
        // state.
        val rtcFlow = rtcDataSource.getConnectionState()
        return combine(
            rtcFlow.onEach { AppLogger.getLogger().v(tag, "observeRoomRtcState :: rtc changed = $it") },
            cdnDataSource.state
        ) { rtc, cdn ->
            AppLogger.getLogger().v(tag, "observeRoomRtcState :: rtc = $rtc, cdn = $cdn")
            if (rtc !is RoomRtcState.RoomRtcStateIdle) {
                // A first frame is tracked only for an RTC state that carries a channel while self
                // is not on a mic. Both timers are stopped so that the CDN timer cannot report
                // later for the same entry.
                if (rtc is RoomRtcState.RoomRtcStateRtc && !rtc.rtcChannel.isEmptyText() && !isSelfMicActive()) {
                    val rtcFirstFrameTs = MethodTimer.stop("android_from_click_to_rtc_first_frame")
                    MethodTimer.stop("android_from_click_to_cdn_first_frame")
                    AppLogger.getLogger().v(tag, "observeRoomRtcState :: rtcFirstFrameTs = $rtcFirstFrameTs")
                    LiveRoomTracker.trackRtcFirstFrame(
                        rtcFirstFrameTs,
                        getCurrentRoom()?.rtcChannelId,
                        getCurrentRoom()?.mode
                    )
                }
                return@combine rtc
            }
            // Any CDN-side state that is not a CDN stream, such as idle, passes through unchanged.
            if (cdn !is RoomRtcState.RoomRtcStateCdn) {
                return@combine cdn
            }
            if (!cdn.isError) {
                if (cdn.isFirstFrame) {
                    MethodTimer.stop("android_from_click_to_rtc_first_frame")
                    val cdnFirstFrameTs = MethodTimer.stop("android_from_click_to_cdn_first_frame")
                    LiveRoomTracker.trackCdnFirstFrame(cdnFirstFrameTs, cdn.url, "", getCurrentRoom()?.mode, source)
                }
                return@combine cdn
            }
            // CDN playback failed: fall back to RTC
            MethodTimer.stop("android_from_click_to_rtc_first_frame")
            MethodTimer.stop("android_from_click_to_cdn_first_frame")
            switchCdnToRtc("cdn_error")
            RoomRtcState.RoomRtcStateRtc()
        }
    }

    override suspend fun openLiveRoom(mode: Int, bean: ExtBean?): LiveRoom? {
        // Both sources are reset before the server call so that state left from an earlier room
        // cannot reach observeRoomRtcState.
        cdnDataSource.resetState()
        rtcDataSource.resetState()
        val openResult = serverDataSource.startLive(mode)
        val openState = openResult.roomState
        // A start that does not come back living returns null without touching RTC, CDN or chat.
        if (openState !is RoomState.RoomStateLiving) {
            return null
        }
        val liveRoom = openState.liveRoom

        // Unlike the enter paths, this call is awaited before the server join. The opener is
        // passed as speaking and publishes immediately.
        handleRtcOrCdn(openResult.roomInfo, null, "open_live_room", true, true)
        val updateResult = serverDataSource.joinRoom(liveRoom, bean)
        if (updateResult.roomState !is RoomState.RoomStateLiving) {
            return null
        }
        // The cached chat page for this room's chat id is removed before the final refresh.
        liveRoom.imRoomId?.let {
            imDataSource.removePage(it)
        }
        updateRoom(liveRoom, "openLiveRoom")
        return liveRoom
    }

    override fun observeStreamList(): Flow<List<GState>> {
        return serverDataSource.micsFlow
    }

    /**
     * Suspends until the volume flow ends or the caller is cancelled. Each uid is reported at most
     * once per 1000 ms.
     */
    override suspend fun startSpeakerObserver() {
        coroutineScope {
            val lastSpeakTimes = HashMap<String, Long>()
            val interval = 1000
            rtcDataSource.getVolumeLevels()
                .transform { volumes ->
                    val now = SystemClock.elapsedRealtime()
                    // Example: uid "a" with volume 5 is reported at 10000 ms, dropped at 10500 ms
                    // because only 500 ms have passed, and reported again at 11000 ms. A uid not
                    // seen before uses 0 as its last time.
                    val speakers = listOf(volumes).filter { (uid, volume) ->
                        volume > 0 && now - (lastSpeakTimes[uid] ?: 0L) >= interval
                    }.map { it.first }
                    // Only uids that passed the filter get a new timestamp, so dropped samples do
                    // not push back their next report.
                    speakers.forEach { lastSpeakTimes[it] = now }
                    if (speakers.isNotEmpty()) {
                        emit(speakers)
                    }
                }
                .collect { speakers ->
                    AppLogger.getLogger().v(tag, "startSpeakerObserver :: speakers = $speakers")
                }
        }
    }

    override suspend fun applyForAudienceMic(memberId: String, room: LiveRoom): Boolean {
        EventToMicSpeakerManager.getInstance()
            .setMicType(EventToMicSpeakerManager.OnMicType.VIDEO_AUDIO_MIC)
        // Targets the given member with operation 1 on mic id -1 as "audience_audio". setMute also
        // sends this mic id for that type.
        val req = MicOperate(room.roomId, room.liveId, room.mode, memberId, 1, -1, "audience_audio")
        val result = serverDataSource.operateMic(req).await()
        if (debugEnabled) {
            AppLogger.getLogger().d(tag, "applyForAudienceMic :: resp = $result")
        }
        // On success the member stays an RTC audience and is muted locally, then the room is
        // refreshed. On failure the RTC state is untouched.
        if (result != null && result.isSuccess) {
            rtcDataSource.changeRole(RoomRole.AUDIENCE)
            rtcDataSource.mute(true)
            updateRoom(room, "applyForAudienceMicSuccess :: memberId = $memberId")
        }
        return result != null && result.isSuccess
    }

    override fun observeControlMsg(): Flow<RoomOperation> {
        AppLogger.getLogger().i(tag, "observeControlMsg ::")
        // The pages source is read once here. Every collector of the returned cold flow starts its
        // own collection with a new ObserveControlMsgCollector.
        val messages = imDataSource.pages
        return flow {
            messages.collect(ObserveControlMsgCollector(this, this@LiveRoomRepoImpl))
        }
    }

    override fun setMicrophoneMuted(muted: Boolean) {
        // Inverts the flag: muted true disables local audio.
        rtcDataSource.setLocalAudioEnabled(!muted)
    }

    override fun roomStateFlow(): StateFlow<LiveRoom?> {
        return serverDataSource.liveRoom
    }

    override fun observeStreams(): Flow<GState> {
        // Null entries of the current-mic flow are dropped, so collectors see only real members.
        return serverDataSource.micFlow.filterNotNull()
    }

    override fun observeParticipants(): Flow<RoomState> {
        val roomFlow = serverDataSource.roomState
        return flow {
            // Every state is emitted, living or not. Only living states also update the room that
            // observeRoom exposes.
            roomFlow.collect { state ->
                if (state is RoomState.RoomStateLiving) {
                    roomState.value = state.liveRoom
                }
                emit(state)
            }
        }
    }

    override suspend fun updateMember(member: GState) {
        serverDataSource.setCurrentMic(member)
        // The RTC mute follows the member's mic only when the member is self. Other members are
        // only stored on the server source.
        if (getSelfMember().member.id == member.member.id) {
            rtcDataSource.mute(member.mic.mute)
        }
    }

    /**
     * extraFlag picks the path. Both paths do the same setup. The legacy path fetches room info
     * and then joins. The optimized path joins at once with a skeleton room and takes room info
     * from the join reply.
     */
    override suspend fun enterLiveRoom(
        mode: Int,
        roomId: Long,
        liveId: Long,
        params: EnterRoomParams
    ): RoomState = coroutineScope {
        AppLogger.getLogger().d(
            tag,
            "enterLiveRoom :: enableEnterRoomSpeedUp = ${AppConfig.getConfig().extraFlag}, mode = $mode" +
                ", roomId = $roomId, liveId = $liveId"
        )
        if (AppConfig.getConfig().extraFlag) {
            return@coroutineScope enterLiveRoomOptimized(mode, roomId, liveId, params)
        }
        // coroutineScope returns only after every coroutine launched by the chosen path has
        // finished, including the RTC/CDN setup and chat page work.
        enterLiveRoomLegacy(mode, roomId, liveId, params)
    }

    private suspend fun enterLiveRoomLegacy(
        mode: Int,
        roomId: Long,
        liveId: Long,
        params: EnterRoomParams
    ): RoomState = coroutineScope {
        AppLogger.getLogger().i(tag, "enterLiveRoomLegacy :: start, mode = $mode, roomId = $roomId, liveId = $liveId")
        val ext = params.enterRoomExt
        val presetImRoomId = params.chatRoomId
        val extBean = params.extBean
        // The notification is launched only when a chat room id was supplied in advance.
        if (!presetImRoomId.isEmptyText()) {
            launch { enterLegacyNotify(this@LiveRoomRepoImpl, presetImRoomId) }
        }
        source = ext?.source
        enterId = params.backgroundVideoPlaceholder
        enterMode = params.facing
        // Sources and the chat cache are cleared before the timers restart, so nothing from the
        // previous room is measured against the new entry.
        cdnDataSource.resetState()
        rtcDataSource.resetState()
        imDataSource.clear()
        // Stopping and then starting each timer restarts the measurement from this entry.
        // observeRoomRtcState stops the timers again at the first RTC or CDN frame.
        MethodTimer.stop("android_from_click_to_rtc_first_frame")
        MethodTimer.start("android_from_click_to_rtc_first_frame")
        MethodTimer.stop("android_from_click_to_cdn_first_frame")
        MethodTimer.start("android_from_click_to_cdn_first_frame")
        // Without ext, the response carries only mode, room id and live id.
        val openLiveResponse = ext?.toOpenLiveResponse(mode, liveId, roomId) ?: OpenLiveResponse().apply {
            this.mode = mode
            room_id = roomId
            live_id = liveId
        }
        // A first RTC/CDN setup runs alongside the server request and is never treated as
        // speaking. The second setup below may leave its channel if the real room uses another
        // one.
        launch { handleRtcOrCdn(openLiveResponse, null, "pre_enter_live_room", true, false) }
        val enterResult = serverDataSource.getRoomInfo(
            openLiveResponse.toLiveRoom(ext?.oldRoomId ?: "", ext?.recomId ?: "")
        )
        val enterState = enterResult.roomState
        val message: String
        if (enterState is RoomState.RoomStateLiving) {
            val liveRoom = enterState.liveRoom
            val response = enterResult.roomInfo
            // Self's mic state is read when this coroutine runs. The preset response's channel id
            // is passed so handleRtcOrCdn can leave that channel if the real channel differs.
            launch {
                handleRtcOrCdn(
                    response,
                    openLiveResponse.rtc_server?.channel_id,
                    "enter_live_room",
                    true,
                    isSelfMicActive(),
                    ext?.oldRoomId
                )
            }
            val joinState = serverDataSource.joinRoom(liveRoom, ext, extBean).roomState
            if (joinState is RoomState.RoomStateLiving) {
                val imRoomId = liveRoom.imRoomId
                // A join that succeeds but has a blank chat id still ends as an error. The RTC/CDN
                // coroutine launched above keeps running until the scope completes.
                if (!imRoomId.isBlank()) {
                    launch {
                        // The cached page is kept when the room's chat id equals the preset one.
                        if (imRoomId != presetImRoomId) {
                            imDataSource.removePage(imRoomId)
                        }
                    }
                    AppLogger.getLogger().i(tag, "enterLiveRoomLegacy :: success")
                    return@coroutineScope RoomState.RoomStateLiving(liveRoom)
                }
                message = "im_room_id_is_blank"
            } else {
                // On a failed join, the preset chat page is saved with the reason "join_failed".
                if (!presetImRoomId.isEmptyText()) {
                    imDataSource.savePage(presetImRoomId ?: "", "join_failed")
                }
                message = if (joinState is RoomState.RoomStateError) joinState.msg else "room_state_not_open"
            }
        } else {
            // Example: getRoomInfo returns an error with msg "x", so this method returns
            // RoomStateError("x"). A state that is neither living nor error gives
            // "room_state_not_open".
            message = if (enterState is RoomState.RoomStateError) enterState.msg else "room_state_not_open"
        }
        AppLogger.getLogger().e(tag, "enterLiveRoomLegacy :: error, message = $message, mode = $mode, roomId = $roomId")
        RoomState.RoomStateError(message)
    }

    private suspend fun enterLiveRoomOptimized(
        mode: Int,
        roomId: Long,
        liveId: Long,
        params: EnterRoomParams
    ): RoomState = coroutineScope {
        AppLogger.getLogger().i(tag, "enterLiveRoomOptimized :: start, mode = $mode, roomId = $roomId, liveId = $liveId")
        val ext = params.enterRoomExt
        val presetImRoomId = params.chatRoomId
        val extBean = params.extBean
        if (!presetImRoomId.isEmptyText()) {
            launch { enterOptimizedNotify(this@LiveRoomRepoImpl, presetImRoomId) }
        }
        source = ext?.source
        enterId = params.backgroundVideoPlaceholder
        enterMode = params.facing
        cdnDataSource.resetState()
        rtcDataSource.resetState()
        imDataSource.clear()
        MethodTimer.stop("android_from_click_to_rtc_first_frame")
        MethodTimer.start("android_from_click_to_rtc_first_frame")
        MethodTimer.stop("android_from_click_to_cdn_first_frame")
        MethodTimer.start("android_from_click_to_cdn_first_frame")
        val openLiveResponse = ext?.toOpenLiveResponse(mode, liveId, roomId) ?: OpenLiveResponse().apply {
            this.mode = mode
            room_id = roomId
            live_id = liveId
        }
        launch { handleRtcOrCdn(openLiveResponse, null, "pre_enter_live_room", true, false) }
        // Builds the join from only mode, live id and room id. This skips the legacy getRoomInfo
        // round trip and uses the join reply's room info for the RTC/CDN decision.
        val joinResult = serverDataSource.joinRoom(LiveRoom(mode, liveId, roomId), ext, extBean)
        val joinState = joinResult.roomState
        val response = joinResult.roomInfo
        val message: String
        if (joinState is RoomState.RoomStateLiving) {
            val liveRoom = joinState.liveRoom
            val imRoomId = liveRoom.imRoomId
            // Launched before the chat id check, so RTC or CDN setup also runs when the chat id
            // turns out blank.
            launch {
                handleRtcOrCdn(
                    response,
                    openLiveResponse.rtc_server?.channel_id,
                    "enter_live_room",
                    true,
                    isSelfMicActive(),
                    ext?.oldRoomId
                )
            }
            // Here a blank chat id is the only way a living join ends as an error.
            if (!imRoomId.isBlank()) {
                launch {
                    if (imRoomId != presetImRoomId) {
                        imDataSource.removePage(imRoomId)
                    }
                }
                AppLogger.getLogger().i(tag, "enterLiveRoomOptimized :: success")
                return@coroutineScope RoomState.RoomStateLiving(liveRoom)
            }
            message = "im_room_id_is_blank"
        } else {
            // Mirrors the legacy path: the preset page is saved on failure and the error message
            // is used when there is one.
            if (!presetImRoomId.isEmptyText()) {
                imDataSource.savePage(presetImRoomId ?: "", "join_failed")
            }
            message = if (joinState is RoomState.RoomStateError) joinState.msg else "room_state_not_open"
        }
        AppLogger.getLogger().e(tag, "enterLiveRoomOptimized :: error, message = $message, mode = $mode, roomId = $roomId")
        RoomState.RoomStateError(message)
    }

    override fun observeConnectionState(): Flow<RoomRtcState> {
        return rtcDataSource.getConnectionState()
    }

    override fun observeNotice(): Flow<String> {
        return rtcDataSource.getChannelName()
    }

    override fun observeRoomMessages(): Flow<MessageOperation> {
        // Wraps the page state in a cold flow, so every collector starts its own collection of the
        // same source.
        val imState = imDataSource.observePages()
        return flow {
            imState.collect { emit(it) }
        }
    }

    override suspend fun setRtcOption(enabled: Boolean, option: String?) {
        // Only enabled reaches operateVideo.
        if (enabled) {
            rtcDataSource.operateVideo(true)
        } else {
            rtcDataSource.operateVideo(false)
        }
    }

    override suspend fun operateInvite(
        room: LiveRoom,
        targetId: String,
        micId: Int,
        type: String,
        status: Int,
        accept: Boolean,
        free: Boolean
    ): Boolean {
        AppLogger.getLogger().d(
            tag,
            "operateInvite :: targetId = $targetId, micId = $micId, type = $type, status = $status, accept = $accept"
        )
        // The analytics event is sent before the request, for both accept and refuse.
        Analytics.get().track("/feature/live/action/operate_invite_mic") {
            put("accept", accept)
            put("target_id", targetId)
            put("mic_id", micId)
            put("free", free)
        }
        // A refusal sends action 2 with the default error handling of await. It never changes the
        // RTC role or refreshes the room.
        if (!accept) {
            val refuse = HandleInvite(
                room.roomId, room.liveId, room.mode, 2, arrayOf(targetId), micId, type, status, if (free) 2 else 1
            )
            val refuseResult = serverDataSource.handleInvite(refuse).await()
            return refuseResult != null && refuseResult.isSuccess
        }
        val invite = HandleInvite(
            room.roomId, room.liveId, room.mode, 1, arrayOf(targetId), micId, type, status, if (free) 2 else 1
        )
        // The error toast is turned off so the when below handles the failure codes.
        val result = serverDataSource.handleInvite(invite).await(showErrorToast = false)
        when (result?.code) {
            0 -> {
                // Accepting a "video" invite makes self a GUEST. Any other type makes self a
                // MIC_AUDIENCE. The room is then refreshed.
                rtcDataSource.changeRole(if (type == "video") RoomRole.GUEST else RoomRole.MIC_AUDIENCE)
                updateRoom(
                    room,
                    "operateInviteSuccess :: targetId = $targetId, micId = $micId, type = $type, status = $status"
                )
            }

            50002 -> showPurchaseGoldDialog(room)
            else -> result?.message?.let { ToastUtils.showToastText(it) }
        }
        return result != null && result.isSuccess
    }

    override suspend fun leaveMic(room: LiveRoom, micId: Int, type: String, targetId: String): Boolean {
        AppLogger.getLogger().d(tag, "leaveMic :: micId = $micId, type = $type, targetId = $targetId")
        // Sends operation 2. The flag after the type is 1 only for "video".
        val req = MicOperate(
            room.roomId, room.liveId, room.mode, targetId, 2, micId, type, if (type == "video") 1 else 0, 0
        )
        val result = serverDataSource.operateMic(req).await()
        // The room is refreshed whether or not leaving succeeded.
        updateRoom(room, "leaveMicFinished")
        return result != null && result.isSuccess
    }

    override suspend fun applyForAudioMic(room: LiveRoom, micId: Int): Boolean {
        AppLogger.getLogger().d(tag, "applyForAudioMic :: micId = $micId")
        EventToMicSpeakerManager.getInstance()
            .setMicType(EventToMicSpeakerManager.OnMicType.VIDEO_AUDIO_MIC)
        // The request always targets self, never another member.
        val selfId = getSelfMember().member.id
        val req = MicOperate(room.roomId, room.liveId, room.mode, selfId, 1, micId, "audio")
        val result = serverDataSource.operateMic(req).await(showErrorToast = false)
        when (result?.code) {
            0 -> {
                // A successful audio mic makes self a MIC_AUDIENCE. Failure codes route as in
                // operateInvite.
                rtcDataSource.changeRole(RoomRole.MIC_AUDIENCE)
                updateRoom(room, "applyForAudioMicSuccess :: micId = $micId")
            }

            50002 -> showPurchaseGoldDialog(room)
            else -> result?.message?.let { ToastUtils.showToastText(it) }
        }
        return result != null && result.isSuccess
    }

    override suspend fun checkRoomState(room: LiveRoom) {
        // Nothing further happens when the refresh returns null.
        val updated = updateRoom(room, "checkRoomState")
        if (updated != null) {
            // The cached page for the refreshed chat id is removed only while the chat state is
            // not Connected.
            if (imDataSource.observePages().value !is MessageOperation.Connected) {
                imDataSource.removePage(updated.imRoomId)
            }
            imDataSource.observePages()
        }
    }

    override suspend fun queryRankRange(
        roomId: Long,
        liveId: Long,
        mode: Int,
        count: Int,
        type: String
    ): Pair<Int, Int> {
        // Passes the values through and returns the server's pair unchanged.
        return serverDataSource.applyMicRequestPaid(roomId, liveId, mode, count, type)
    }

    override suspend fun reportPlaybackStats(
        roomId: Long,
        liveId: Long,
        mode: Int,
        targetId: String,
        micId: Int,
        micType: String,
        channelCount: Int,
        audioFunction: String
    ) {
        // Operation 6, with the flag after micType set to 1 only when audioFunction is "video".
        // Channel count and audio function go in named fields.
        val reportbean = MicOperate(
            roomId, liveId, mode, targetId, 6, micId, micType, if (audioFunction == "video") 1 else 0,
            channel_count = channelCount,
            audio_function = audioFunction
        )

        serverDataSource.operateMic(reportbean)
    }

    override fun observeFrameStats(): Flow<RtcEvent> {
        val events = rtcDataSource.getRtcEvents()
        // Wraps the RTC event source in a cold flow, so each collector starts its own collection.
        return flow {
            events.collect { emit(it) }
        }
    }

    override suspend fun setMute(
        room: LiveRoom,
        micId: Int,
        type: String,
        targetId: String,
        mute: Boolean,
        checkLimit: Boolean
    ): ApplyState {
        AppLogger.getLogger().d(tag, "setMute :: micId = $micId, type = $type, targetId = $targetId, mute = $mute")
        // Checked before any request. Example: checkLimit true, unmuting "audience_audio",
        // deduction 10 gives ApplyState(false, 10), and the server is not asked.
        if (checkLimit && !mute && type == "audience_audio") {
            val limit = AppConfig.getConfig().audienceAudioMicDeduction
            if (limit > 0) {
                return ApplyState(false, limit)
            }
        }
        // Operation 3. "audience_audio" always sends mic id -1. The last flag is 1 when unmuting.
        val req = MicOperate(
            room.roomId,
            room.liveId,
            room.mode,
            targetId,
            3,
            if (type == "audience_audio") -1 else micId,
            type,
            if (type == "video") 1 else 0,
            if (!mute) 1 else 0
        )
        val result = serverDataSource.operateMic(req).await(showErrorToast = false)
        if (result != null && result.isSuccess) {
            // Only audio-type changes on self switch the RTC role. Muting drops self to AUDIENCE
            // and unmuting restores MIC_AUDIENCE. Video mutes and other members only refresh the
            // room.
            if ((type == "audience_audio" || type == "audio") && targetId == getSelfMember().member.id) {
                if (mute) {
                    rtcDataSource.changeRole(RoomRole.AUDIENCE, true)
                    rtcDataSource.mute(true)
                } else {
                    rtcDataSource.changeRole(RoomRole.MIC_AUDIENCE, false)
                    rtcDataSource.mute(false)
                }
            }
            updateRoom(room, "setMuteSuccess :: micId = $micId, type = $type, targetId = $targetId, mute = $mute")
        } else if (result?.message?.contains("\u5df2\u5f00\u9ea6") == true ||
            result?.message?.contains("\u5df2\u5173\u9ea6") == true
        ) {
            // The server reports the mic already in the requested state: just refresh the room
            updateRoom(room, "setMuteFailed :: micId = $micId, type = $type, targetId = $targetId, mute = $mute")
        } else {
            // Any other failure toasts the server message, if there is one.
            result?.message?.let { ToastUtils.showToastText(it) }
        }
        // Every request that got past the limit check returns ApplyState(true), whatever the
        // server answered.
        return ApplyState(true)
    }

    override fun observeRankList(): Flow<Boolean> {
        // Exposes the RTC controller's mute-state booleans unchanged.
        return rtcDataSource.getMuteState()
    }

    override suspend fun banUser(liveId: Long, mode: Int) {
        AppLogger.getLogger().i(tag, "transFamilyRoomMode :: liveId = $liveId, mode = $mode")
        // Returns without doing anything when there is no current room. Otherwise it keeps the
        // room id and replaces mode and live id.
        val newRoom = getCurrentRoom()?.copy(mode = mode, liveId = liveId) ?: return
        // The server leave uses the new mode and live id with the old room id. The RTC channel is
        // left next, then the room is refreshed.
        serverDataSource.leaveRoom(newRoom.mode, newRoom.liveId, newRoom.roomId).await()
        if (!currentChannelId.isEmptyText()) {
            rtcDataSource.leaveChannel(currentChannelId)
        }
        val updated = updateRoom(newRoom)
        if (updated != null) {
            // Rejoins with the server's current presenter as the RTC member, because
            // getSelfMemberBackup(null) returns it.
            joinRtcChannel(updated, getSelfMemberBackup(null), true, "switch_cdn_to_rtc", isSelfMicActive())
        }
    }

    override suspend fun sendRoomMessage(channelId: String, durationMs: Long, reason: String) {
        rtcDataSource.sendSignal(channelId, durationMs, reason)
        // The caller stays suspended for the whole window. Example: durationMs 3000 clears the
        // masks after 5000 ms.
        delay(durationMs + 2000)
        rtcDataSource.clearMasks()
    }

    override fun switchCamera() {
        rtcDataSource.switchCamera()
    }

    override suspend fun exitLiveRoom(
        room: LiveRoom?,
        isHost: Boolean,
        isKickedOut: Boolean,
        isSwitchRoom: Boolean,
        reason: String,
        inSeat: Boolean,
    ) {
        // The timers stop first so that no first frame is reported for a room being left.
        MethodTimer.stop("android_from_click_to_rtc_first_frame")
        MethodTimer.stop("android_from_click_to_cdn_first_frame")
        val theRoom = room ?: getCurrentRoom()
        // Read before the server leave and the cache clears run.
        val wasOnMic = isSelfMicActive()
        serverDataSource.leaveRoom()
        imDataSource.clear()
        cdnDataSource.clear()
        coroutineScope {
            AppLogger.getLogger().i(
                tag,
                "exitLiveRoom :: roomId = ${theRoom?.roomId}, reason = $reason, wasOnMic = $wasOnMic, " +
                    "isHost = $isHost, isKickedOut = $isKickedOut, isSwitchRoom = $isSwitchRoom"
            )
            // The server hears a seated member leave, and the host close the room (a host switching
            // the room's mode only leaves it); a switch keeps the chat room.
            exitLiveRoomScope(this, true, this@LiveRoomRepoImpl, !isSwitchRoom, theRoom, inSeat || isHost, isHost && !isSwitchRoom, reason)
        }
    }

    internal fun isSelfMicActive(): Boolean {
        // Asks the server source whether self's member id has an enabled mic.
        return serverDataSource.isMicEnabled(getSelfMember().member.id)
    }

    internal fun getCurrentRoom(): LiveRoom? {
        // Reads the server source's room, not the roomState field that observeRoom exposes.
        return serverDataSource.liveRoom.value
    }

    internal fun getSelfMember(): GState {
        return serverDataSource.selfMember
    }

    /** Self as the response lists it, else the room's presenter. */
    internal fun resolveSelfMemberId(response: OpenLiveResponse?): GState = getSelfMemberBackup(response)

    /**
     * Looks up self by id in the response members and maps it with the response's owner flag. It
     * falls back to the current presenter when there is no response, no member list or no self
     * entry.
     */
    private fun getSelfMemberBackup(response: OpenLiveResponse?): GState {
        if (response != null) {
            val selfBean = response.live_members?.firstOrNull {
                it.id == getSelfMember().member.id
            }
            return selfBean
                ?.toMemberState(response.isOwner(getSelfMember().member.id))
                ?: serverDataSource.currentPresenter
        }
        return serverDataSource.currentPresenter
    }

    fun showPurchaseGoldDialog(room: LiveRoom) {
        // Opens a fixed route.
        Router.navigate2("/feature/products/purchase_gold_dialog")
    }

    internal suspend fun updateRoom(room: LiveRoom, source: String = ""): LiveRoom? {
        AppLogger.getLogger().d(tag, "updateRoom :: source = $source")
        // Members are updated only when the server returns room info. The explicit member map is
        // used, so audience_audio entries are not filtered out.
        val result = serverDataSource.updateRoom(room)
        result.roomInfo?.let {
            updateMemberList(result.liveMembersMap.values.toList(), it, source)
        }
        // Both living and stopped rooms are returned. Callers such as banUser and switchCdnToRtc
        // rejoin RTC only for a non-null result.
        return when (val state = result.roomState) {
            is RoomState.RoomStateLiving -> state.liveRoom
            is RoomState.RoomStateLiveStopped -> state.liveRoom
            else -> null
        }
    }

    private suspend fun updateMemberList(
        members: List<RoomMemberBean>?,
        response: OpenLiveResponse,
        source: String
    ) {
        val startTime = SystemClock.elapsedRealtime()
        // Without an explicit list, use the response members except the audience audio mics
        val beans = members
            ?: response.live_members?.filter { it.mic_type != "audience_audio" }
            ?: emptyList()
        val memberStates = beans.map { bean ->
            if (response.owner_member?.id != null && response.owner_member?.id == bean.id) {
                bean.is_matchmaker = response.owner_member?.is_matchmaker ?: false
                bean.is_white_cupid = response.owner_member?.is_white_cupid ?: 0
            }
            val isOwner = response.owner_member?.id != null && response.owner_member?.id == bean.id
            bean.toMemberState(isOwner).applyBubbleState(response)
        }
        // An empty result is dropped, except in UNION_HALL and FAMILY_HALL modes, where the empty
        // list is still pushed to the server source.
        if (memberStates.isEmpty() &&
            response.mode != LiveMode.UNION_HALL.value &&
            response.mode != LiveMode.FAMILY_HALL.value
        ) {
            AppLogger.getLogger().w(
                tag,
                "updateMembers :: ignored source = $source, members = ${members?.joinToString { "${it.id}" }}"
            )
            return
        }
        AppLogger.getLogger().d(
            tag,
            "updateMembers :: source = $source, members = ${members?.joinToString { "${it.id}" }}"
        )
        serverDataSource.inviteMics(memberStates, source)
        AppLogger.getLogger().v(
            tag,
            "updateMembers :: updated in ${SystemClock.elapsedRealtime() - startTime}ms, source = $source" +
                ", members = ${members?.joinToString { "${it.id}" }}"
        )
        // The scope returns only after updateMembersScope and the launched self-mute have both
        // finished.
        coroutineScope {
            // the RTC role follows self's seat
            updateMembersScope(memberStates, this@LiveRoomRepoImpl, response)
            val selfId = getSelfMember().member.id
            // The mute applies only when self is among the mapped members.
            memberStates.firstOrNull { it.member.id == selfId }?.let { self ->
                launch { rtcDataSource.mute(self.mic.mute) }
            }
        }
    }

    /**
     * Called from observeRoomRtcState when CDN playback fails.
     */
    private suspend fun switchCdnToRtc(reason: String) {
        AppLogger.getLogger().i(tag, "switchCdnToRtc  reason = $reason")
        // Does nothing without a current room, or when the refresh returns null.
        val currentRoom: LiveRoom = getCurrentRoom() ?: return
        val updated = updateRoom(currentRoom, "switchCdnToRtc")
        if (updated != null) {
            // getSelfMemberBackup(null) supplies the server's current presenter as the RTC member.
            val selfMemberTemp = getSelfMemberBackup(null)
            val isSpeaking = isSelfMicActive()
            joinRtcChannel(
                updated,
                selfMemberTemp,
                true,
                "switch_cdn_to_rtc",
                isSpeaking
            )
        }
    }

    internal suspend fun joinRtcChannel(
        room: LiveRoom,
        rtcMember: GState,
        isPublishImmediately: Boolean,
        source: String,
        isSpeaking: Boolean
    ) {
        val rtcChannelId = room.rtcChannelId
        val rtcAccessToken = room.rtcAccessToken
        // A blank id or token returns before currentChannelId is written, so a later leave still
        // targets the previous channel.
        if (rtcChannelId.isBlank() || rtcAccessToken.isBlank()) {
            AppLogger.getLogger().e(
                tag,
                "joinRtcChannel :: invalid arguments : source = $source, rtcChannelId = $rtcChannelId, rtcAccessToken = $rtcAccessToken"
            )
            return
        }
        // Recorded even when the controller has already joined and only its publish state changes
        // below.
        currentChannelId = rtcChannelId
        if (!rtcDataSource.isJoinChannelInvoked()) {
            // Example: THREE_MEETING maps to "three_video_party". Any mode not listed uses
            // "three_video" to look up the processor type.
            val sceneKey = when (room.mode) {
                LiveMode.THREE_MEETING.value -> "three_video_party"
                LiveMode.THREE_VIDEO_PRIVATE.value -> "three_video_private"
                LiveMode.LIVE_1V1_VIDEO.value -> "one2one"
                else -> "three_video"
            }
            val processorType = AppConfig.getConfig().processors.processorType(sceneKey)

            AppLogger.getLogger().d(
                tag,
                "joinRtcChannel :: source = $source, currentChannelId = $currentChannelId, channelId = $rtcChannelId" +
                    ", processorType = $processorType"
            )

            // Capture, push size, frame rate and bitrate all come from the room's RTC settings.
            val encoderConfig = EncoderConfig(
                frameRate = room.rtcFrameRate,
                videoCaptureWidth = room.rtcCaptureWidth,
                videoCaptureHeight = room.rtcCaptureHeight,
                videoPushWidth = room.rtcPushWidth,
                videoPushHeight = room.rtcPushHeight,
                videoBitrate = room.rtcBitrate
            )
            rtcDataSource.joinChannel(
                rtcMember,
                JoinConfig(
                    rtcChannelId,
                    rtcAccessToken,
                    encoderConfig,
                    enterId,
                    isSpeaking,
                    processorType,
                    room.mode,
                    enterMode
                ),
                isPublishImmediately,
                source
            )
        } else {
            AppLogger.getLogger().v(tag, "joinRtcChannel :: source = $source, changeRole instead : rtcMember = $rtcMember")
            rtcDataSource.setPublished(rtcMember, isSpeaking)
            rtcDataSource.mute(rtcMember.mic.mute)
        }
    }

    private suspend fun handleRtcOrCdn(
        response: OpenLiveResponse?,
        channelId: String? = null,
        source: String,
        publishImmediately: Boolean,
        isSpeaking: Boolean,
        oldRoomId: String? = null
    ) {
        // A null response or LIVE_ROOM mode always uses RTC. For other modes, needsPullStream
        // decides from self's id and the config flag.
        val useCdn = if (response != null && response.mode == LiveMode.LIVE_ROOM.value || response == null) {
            false
        } else {
            val selfId = getSelfMember().member.id
            val hostId = response.live_members?.firstOrNull { it.mic_id == 1 }?.id
            response.needsPullStream(selfId, AppConfig.getConfig().agoraLbhqOrRts)
        }
        // Leave a channel joined earlier when the room now uses another one
        if (!channelId.isEmptyText() && channelId != response?.rtc_server?.channel_id && channelId != null) {
            rtcDataSource.leaveChannel(channelId)
        }
        if (response == null) {
            return
        }
        // A CDN decision without a pull URL starts nothing and joins no RTC channel.
        if (useCdn) {
            val pullUrl = response.rtc_server?.pull_url
            if (pullUrl != null) {
                cdnDataSource.startCdn(pullUrl)
            }
        } else {
            // The RTC member is taken from this response, falling back to the presenter.
            val currentRoom = response.toLiveRoom()
            val selfMember = getSelfMemberBackup(response)
            joinRtcChannel(currentRoom, selfMember, publishImmediately, source, isSpeaking)
        }
        // The member list is pushed from the response on both the CDN and the RTC path.
        updateMemberList(null, response, "handleRtcOrCdn.Before")
        // The second, fuller member load runs only when auxFlag is on, the source is
        // "enter_live_room" and the mode is THREE_MEETING.
        if (!AppConfig.getConfig().auxFlag || source != "enter_live_room" ||
            response.mode != LiveMode.THREE_MEETING.value
        ) {
            return
        }
        val room = response.toLiveRoom(oldRoomId ?: "")
        val members = serverDataSource.loadRoomMembers(room, response.live_members)
        updateMemberList(members.values.toList(), response, "handleRtcOrCdn.After")
    }

    /**
     * Holds the same class name string as tag.
     */
    internal val TAG = LiveRoomRepoImpl::class.java.simpleName

    /**
     * Every chat state is re-emitted after its side effects.
     */
    override fun observeRoomImState(): Flow<MessageOperation> = imDataSource.observePages().transform { state ->
        if (state is MessageOperation.RoomExit) {
            // Only an exit the chat room reports as a kick counts.
            if (state.isKicked) {
                // The toast runs on the main thread in GlobalScope, so it still shows if the
                // collector is cancelled.
                GlobalScope.launch(Dispatchers.Main) {
                    ToastUtils.showToastText(I18nResources.getString(ActivityUtils.getAppContext(), ChatStringRes.kickedOut))
                }
                // remember when the user was kicked out of this room
                val userId = getSelfMember().member.id
                val imRoomId = getCurrentRoom()?.imRoomId
                // Example: user "u1" in chat room "r9" gives the key "kicked_out_time_u1_r9". With
                // no current room, the key ends in an underscore.
                val key = "kicked_out_time_${userId}_${imRoomId ?: ""}"
                StorageManager.getSecondaryStore().putLong(key, System.currentTimeMillis())
            }
        }
        emit(state)
    }

    override fun observeRoomState(): Flow<RoomState> = serverDataSource.roomState.transform { state ->
        when (state) {
            is RoomState.RoomStateLiveStopped -> {
                // With no current room, the page is saved under an empty chat id.
                imDataSource.savePage(getCurrentRoom()?.imRoomId ?: "", "live_stopped")
            }
            is RoomState.RoomStateError -> {
                // Being put out (blacked) leaves both IM and the RTC channel, while a stopped live
                // leaves only IM.
                if (state.isBlacked) {
                    imDataSource.savePage(getCurrentRoom()?.imRoomId ?: "", "kick_out")
                    rtcDataSource.leaveChannel(currentChannelId)
                }
            }
            else -> {}
        }
        // The state is emitted only after its chat and RTC side effects have run.
        emit(state)
    }

    /**
     * UserJoined is consumed here, so collectors only ever receive the other RTC events.
     */
    override fun observeRtcCheckState(): Flow<RtcEvent> = rtcDataSource.getRtcEvents().transform { state ->
        when (state) {
            is RtcEvent.UserJoined -> {
                // The delay suspends this transform, so later RTC events wait behind it. Example:
                // a config value of 3 waits 3000 ms.
                delay(AppConfig.getConfig().rtcCheckMicStatusTime * 1000L)
                val room = getCurrentRoom()
                // The room is refreshed only when a current room exists, the user id is non-empty
                // and no mic in the server list holds that user id.
                if (room != null && !StringUtils.isEmpty(state.userId) && serverDataSource.micsFlow.value.none { it.member.userId == state.userId }) {
                    updateRoom(room, "onRtcUserJoined")
                }
            }
            else -> emit(state)
        }
    }

    private fun trackMicAction(action: Boolean, targetId: String, micId: Int, isFree: Boolean) {
        // Every value is sent as a string under a fixed tag.
        Analytics.get().track("/feature/live/action/mic") {
            put("tag", "LiveRoomRepoImpl")
            put("action", action.toString())
            put("target_id", targetId)
            put("mic_id", micId.toString())
            put("is_free", isFree.toString())
        }
    }
}
