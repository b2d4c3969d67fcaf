/*
 * Wraps an IRtcService created for the Agora service type behind RtcChannelController. It joins
 * and leaves channels, maps live-room mic state onto Agora roles, and turns engine callbacks into
 * coroutine flows. joinChannel runs under joinMutex, stores liveMode and encoderParams, registers
 * eventHandler and joins with a VideoConfig. Later changeRole calls rebuild encoder settings from
 * those stored fields. Engine callbacks are plain functions, so each one launches its emission on
 * GlobalScope into stateFlow or one of the shared flows. The role field keeps the last applied
 * RoomRole so that repeat calls are skipped, and leaveChannel resets it to NONE.
 */
package rtc2

import android.os.SystemClock
import android.util.Log
import app.account.AccountManager
import app.analytics.Analytics
import app.config5.AppConfig
import app.config5.AppLogger
import app.core2.ActivityUtils
import app.core2.decodeText
import app.core2.encodeText
import app.live.model2.LiveMember
import app.live.model2.RoomRtcState
import app.util2.StringParser
import com.obrovan.core.rtc.RtcService
import com.obrovan.core.rtc.bean.SuspendInfo
import com.obrovan.core.rtc.config.VideoEncoderConfig
import com.obrovan.core.rtc.constant.AgoraRole
import com.obrovan.core.rtc.constant.RtcServiceType
import com.obrovan.core.rtc.constant.VideoMode
import com.obrovan.core.rtc.service.IRtcService
import com.obrovan.data.live.constant.LiveMode
import com.obrovan.data.live.datasource.rtc.bean.RoomRole
import io.agora.rtc2.IRtcEngineEventHandler
import kotlin.math.abs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import live.repo.LiveStreamState
import live.stream.EncoderConfig
import live.stream.JoinConfig
import live.stream.RtcEvent as SessionState
import rtc.config.ChannelConfig
import rtc.config.VideoConfig
import rtc.engine.RtcEventListener
import text.isNullOrEmpty

class RtcDataSourceImpl : RtcChannelController {

    private val tag = RtcDataSourceImpl::class.java.simpleName

    /**
     * Set only by joinChannel and read by buildEncoderConfig. Before the first join it is 0, so
     * the defaults used are those of whichever branch 0 selects.
     */
    private var liveMode: Int = 0

    /**
     * Encoder overrides from the last full join. If null, every buildEncoderConfig value falls
     * back to its per-mode default.
     */
    private var encoderParams: EncoderConfig? = null

    private var currentChannelId: String? = null

    /**
     * A var because retryJoinChannel destroys the service and replaces it with a fresh instance.
     * Every call goes through ?. so that a null service turns each operation into a no-op.
     */
    private var rtcService: IRtcService? = RtcService.getInstance(ActivityUtils.getAppContext(), RtcServiceType.AGORA.getCode())

    /**
     * Starts at RoomRtcStateNone. As a StateFlow it conflates values, so re-emitting an equal
     * state does not notify collectors.
     */
    private val stateFlow = MutableStateFlow<RoomRtcState>(RoomRtcState.RoomRtcStateNone)

    /**
     * Like the other MutableSharedFlow fields, it has no replay and no buffer. A value emitted
     * while nobody collects is dropped, and emit suspends while a collector is slow, which is why
     * callbacks emit from launched coroutines.
     */
    private val uidFlow = MutableSharedFlow<Int>()

    private val videoSizeFlow = MutableSharedFlow<Pair<Int, Int>>()

    private val videoStateFlow = MutableSharedFlow<SessionState>()

    private val stringFlow = MutableSharedFlow<String>()

    private val statsFlow = MutableSharedFlow<Pair<String, Int>>()

    /**
     * The RoomRole last applied by changeRole. changeRole compares against it to skip redundant
     * role switches. joinChannel and leaveChannel reset it to NONE so that the next setPublished
     * always applies.
     */
    private var role: RoomRole = RoomRole.NONE

    private val mutedFlow = MutableSharedFlow<Boolean>()

    private val videoEnabledFlow = MutableSharedFlow<Boolean>()

    /**
     * Set when the connection enters state 4 and cleared on the next state 3. This lets exactly
     * one Reconnect event and analytics record follow each reconnection.
     */
    private var reconnecting = false

    private val datingRoomType = "dating_room"

    private val partyRoomType = "party_room"

    private val oneToOneRoomType = "one2one_room"

    /**
     * Read once at construction, so later config changes do not toggle debug logging for this
     * instance.
     */
    private val logEnabled = AppConfig.getConfig().debug

    /**
     * Serializes joinChannel. A second caller suspends at lock() until releaseJoinLock runs, and
     * leaveChannel also releases it.
     */
    private val joinMutex = Mutex()

    /**
     * Reads the first four bytes as a big-endian int and needs at least four bytes. Masking each
     * byte with 0xff undoes sign extension, so byte -1 contributes 255. For example, bytes 0, 0,
     * 1, 2 give (1 shl 8) or 2 = 258.
     */
    private fun bytesToInt(bs: ByteArray): Int {
        var b0 = bs[0].toInt()
        var b1 = bs[1].toInt()
        var b2 = bs[2].toInt()
        var b3 = bs[3].toInt()
        b0 = b0 and 0xff
        b1 = b1 and 0xff
        b2 = b2 and 0xff
        b3 = b3 and 0xff
        return b0 shl 24 or (b1 shl 16) or (b2 shl 8) or b3
    }

    /**
     * The liveMode parameter shadows the field, so the caller chooses the mode. Each encoder field
     * that is null or 0 takes a per-mode default. For 1v1 video with no encoder the result is 20
     * fps, bitrate 1100, 720x1280. For ROOM_SEVEN it is 15 fps, 230, 180x240, and for any other
     * mode 15 fps, 285, 240x240.
     */
    private fun buildVideoParams(
        liveMode: Int,
        encoder: EncoderConfig?,
        vbph: String?,
        facing: Int,
    ): VideoConfig {
        // A null placeholder becomes an empty string because VideoConfig takes a non-null value.
        val videoBackgroundPlaceholder = vbph ?: ""
        // Only the 1v1 branch passes facing. The other two modes leave VideoConfig's own facing
        // default in place.
        val videoConfig = if (liveMode == LiveMode.LIVE_1V1_VIDEO.code) {
            VideoConfig(
                frameRate = encoder?.frameRate.nonZero(20),
                bitrate = encoder?.videoBitrate.nonZero(1100),
                width = encoder?.videoPushWidth.nonZero(720),
                height = encoder?.videoPushHeight.nonZero(1280),
                pictureWidth = encoder?.videoCaptureWidth.nonZero(720),
                pictureHeight = encoder?.videoCaptureHeight.nonZero(1280),
                facing = facing,
                backgroundPlaceholderUrl = videoBackgroundPlaceholder
            )
        } else if (liveMode == LiveMode.LIVE_ROOM_SEVEN.code) {
            VideoConfig(
                frameRate = encoder?.frameRate.nonZero(15),
                bitrate = encoder?.videoBitrate.nonZero(230),
                width = encoder?.videoPushWidth.nonZero(180),
                height = encoder?.videoPushHeight.nonZero(240),
                pictureWidth = encoder?.videoCaptureWidth.nonZero(180),
                pictureHeight = encoder?.videoCaptureHeight.nonZero(240),
                backgroundPlaceholderUrl = videoBackgroundPlaceholder
            )
        } else {
            VideoConfig(
                frameRate = encoder?.frameRate.nonZero(15),
                bitrate = encoder?.videoBitrate.nonZero(285),
                width = encoder?.videoPushWidth.nonZero(240),
                height = encoder?.videoPushHeight.nonZero(240),
                pictureWidth = encoder?.videoCaptureWidth.nonZero(240),
                pictureHeight = encoder?.videoCaptureHeight.nonZero(240),
                backgroundPlaceholderUrl = videoBackgroundPlaceholder
            )
        }
        return videoConfig
    }

    // Null and zero both fall back to the default.
    private fun Int?.nonZero(default: Int): Int {
        if (this == null || this == 0) {
            return default
        }
        return this
    }

    /**
     * Uses the same per-mode defaults as buildVideoParams but reads the stored liveMode and
     * encoderParams fields. For example, in 1v1 mode with stored videoBitrate 800 and frameRate 0,
     * the result has bitrate 800 and frame_rate 20. If joinChannel took its already-joined path,
     * these fields still hold the previous full join's values.
     */
    private fun buildEncoderConfig(): VideoEncoderConfig {
        val videoConfig = if (liveMode == LiveMode.LIVE_1V1_VIDEO.code) {
            VideoEncoderConfig(
                bitrate = encoderParams?.videoBitrate.nonZero(1100),
                frame_rate = encoderParams?.frameRate.nonZero(20),
                width = encoderParams?.videoPushWidth.nonZero(720),
                height = encoderParams?.videoPushHeight.nonZero(1280),
                pictureWidth = encoderParams?.videoCaptureWidth.nonZero(720),
                pictureHeight = encoderParams?.videoCaptureHeight.nonZero(1280),
            )
        } else if (liveMode == LiveMode.LIVE_ROOM_SEVEN.code) {
            VideoEncoderConfig(
                bitrate = encoderParams?.videoBitrate.nonZero(230),
                frame_rate = encoderParams?.frameRate.nonZero(15),
                width = encoderParams?.videoPushWidth.nonZero(180),
                height = encoderParams?.videoPushHeight.nonZero(240),
                pictureWidth = encoderParams?.videoCaptureWidth.nonZero(180),
                pictureHeight = encoderParams?.videoCaptureHeight.nonZero(240),
            )
        } else {
            VideoEncoderConfig(
                bitrate = encoderParams?.videoBitrate.nonZero(285),
                frame_rate = encoderParams?.frameRate.nonZero(15),
                width = encoderParams?.videoPushWidth.nonZero(240),
                height = encoderParams?.videoPushHeight.nonZero(240),
                pictureWidth = encoderParams?.videoCaptureWidth.nonZero(240),
                pictureHeight = encoderParams?.videoCaptureHeight.nonZero(240),
            )
        }
        AppLogger.getLogger().v(tag, "getVideoEncoderConfig :: config = $videoConfig")
        return videoConfig
    }

    /**
     * Joins a channel, or updates the role when the service reports a join already invoked. With
     * isRetry, a non-zero result code leads to one more attempt through retryJoinChannel. The
     * elapsed times logged at each stage measure lock wait, setup and total cost from the same
     * start time.
     */
    override suspend fun joinChannel(
        member: LiveMember,
        config: JoinConfig,
        isRetry: Boolean,
        source: String,
        showLoading: Boolean,
    ) {
        val time = SystemClock.elapsedRealtime()

        AppLogger.getLogger().d(
            tag,
            "joinChannel :: start, source = $source, retry = $isRetry, config = $config"
        )
        // Held until one of the two releaseJoinLock calls below. Concurrent joins therefore queue
        // here instead of interleaving field writes and service calls.
        joinMutex.lock()

        AppLogger.getLogger().v(
            tag,
            "joinChannel :: lock cost = ${SystemClock.elapsedRealtime() - time}ms, source = $source, retry = $isRetry, config = $config"
        )

        if (showLoading) {
            // Launched separately, so the JoinChannel event may reach collectors after the join
            // below has already started or finished.
            GlobalScope.launch { emitJoinChannel(config) }
        }

        // On an already-joined service, only the role is changed and liveMode, encoderParams and
        // the handler registration are left untouched. The lock must be released before returning,
        // or every later join would wait forever.
        if (rtcService?.isJoinChannelInvoked() == true) {
            AppLogger.getLogger()
                .w(tag, "joinChannel :: channelAlready joined, changeRole instead, source = $source")
            setPublished(member, config.isPresenter)

            releaseJoinLock()
            return
        }
        // Reset first so that the role applied after this join is never treated as a repeat by
        // changeRole.
        role = RoomRole.NONE
        liveMode = config.liveMode
        encoderParams = config.encoderConfig

        // Removing before adding re-registers the shared eventHandler from a clean state on every
        // full join. This also covers a service instance newly created by retryJoinChannel.
        rtcService?.unRegisterEventHandler(eventHandler)
        rtcService?.registerEventHandler(eventHandler)

        currentChannelId = config.channelId

        // The initial Agora role differs from setPublished's mapping. Here an "audio" mic that is
        // not the presenter becomes MIC_SPEAKER when unmuted and AUDIENCE when muted. Any unknown
        // mic type joins as AUDIENCE.
        val agoraRole = when (member.mic.micType) {
            "video" -> if (config.isPresenter) AgoraRole.PRESENT else AgoraRole.MIC_SPEAKER

            "audio" -> {
                if (config.isPresenter) AgoraRole.PRESENT else {
                    if (!member.mic.mute) AgoraRole.MIC_SPEAKER else AgoraRole.AUDIENCE
                }
            }

            else -> AgoraRole.AUDIENCE
        }
        AppLogger.getLogger()
            .v(
                tag,
                "joinChannel :: config cost = ${SystemClock.elapsedRealtime() - time}ms, source = $source, retry = $isRetry, config = $config"
            )
        // A null service yields a null code, which becomes -1 if a retry is requested.
        val code = rtcService?.joinChannel(
            ChannelConfig(
                channelId = config.channelId,
                accessToken = config.accessToken,
                role = agoraRole,
                video = buildVideoParams(
                    liveMode,
                    config.encoderConfig,
                    config.backgroundVideoPlaceholder,
                    config.facing
                ),
                newRoom = true,
                source = source,
                scenario = liveMode.toString(),
                attributes = mapOf("isCallRoom" to (liveMode == LiveMode.THREE_MEETING.code))
            )
        )

        AppLogger.getLogger()
            .d(
                tag,
                "joinChannel :: total cost = ${
                    SystemClock.elapsedRealtime() - time
                }ms, role = $agoraRole, code = $code, channelId = ${config.channelId}"
            )
        // Released before any retry, because the retry calls joinChannel again and would otherwise
        // block on this same mutex.
        releaseJoinLock()
        if (isRetry) {
            // The retry passes isRetry = false, so one call makes at most two join attempts.
            retryJoinChannel(code ?: -1, member, config)
        }
    }


    /**
     * Emits Idle and removes the handler before leaving. Callbacks produced by the leave itself
     * therefore no longer reach eventHandler or its flows.
     */
    override suspend fun leaveChannel(channelId: String?) {
        AppLogger.getLogger().d(tag, "leaveChannel :: channelId = $channelId")
        currentChannelId = null

        // Releases the mutex even if a join is in progress. This lets a join waiting at lock()
        // proceed after a leave.
        releaseJoinLock()

        stateFlow.emit(RoomRtcState.RoomRtcStateIdle())

        rtcService?.unRegisterEventHandler(eventHandler)

        rtcService?.leaveChannel()

        role = RoomRole.NONE
    }

    /**
     * The emission is launched on GlobalScope, so this returns before stateFlow changes.
     */
    override suspend fun resetState() {
        GlobalScope.launch { stateFlow.emit(RoomRtcState.RoomRtcStateNone) }
    }

    /**
     * Same fire-and-forget pattern as resetState, but it emits Idle.
     */
    override suspend fun clear() {
        GlobalScope.launch { stateFlow.emit(RoomRtcState.RoomRtcStateIdle()) }
    }

    override fun startPreview() {
        // Passes a one-element IntArray holding 0.
        rtcService?.setVideoCompositingLayout(IntArray(1))
    }

    override fun operateVideo(b: Boolean) {
        AppLogger.getLogger().d(tag, "operateVideo :: enable = $b")
        rtcService?.enableLocalVideo(b)
    }

    /**
     * Emits the encodeText form of each uid reported by onUserJoined.
     */
    override fun getChannelName(): Flow<String> {
        return stringFlow
    }

    /**
     * Returns statsFlow, which nothing in this class emits to.
     */
    override fun getVolumeLevels(): Flow<Pair<String, Int>> {
        return statsFlow
    }

    /**
     * A speaker counts only with a volume above 30 (strictly greater). The local uid 0 is replaced
     * by the id parsed from the decoded member id. CONFLATED keeps just the latest set, so a
     * slow collector skips intermediate sets. The handler is removed when collection stops.
     */
    override suspend fun getRemoteUids(): Flow<Set<Int>> {
        return channelFlow {
            // Parsed once per collection, so the id that replaces uid 0 is fixed for the lifetime
            // of each collector.
            val currentAgoraUserId = StringParser.parseInt(AccountManager.uid.decodeText())
            val volumeThreshold = 30
            val handler = object : RtcEventListener {
                override fun onAudioVolumeIndication(
                    speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?,
                    totalVolume: Int,
                ) {
                    super.onAudioVolumeIndication(speakers, totalVolume)
                    // uid 0 is the local user
                    val speaking = speakers.orEmpty()
                        .filter { it.volume > volumeThreshold }
                        .map { if (it.uid == 0) currentAgoraUserId else it.uid }
                        .toSet()
                    // trySend does not suspend inside the engine callback. With the CONFLATED
                    // buffer, a newer set simply replaces an unread one.
                    trySend(speaking)
                }
            }
            rtcService?.registerEventHandler(handler)
            awaitClose {
                rtcService?.unRegisterEventHandler(handler)
            }
        }.buffer(Channel.CONFLATED)
    }

    /**
     * Reflects stateFlow: Idle after leaveChannel or clear, and None after resetState or after any
     * transition to connection state 3.
     */
    override fun getConnectionState(): Flow<RoomRtcState> {
        return stateFlow
    }

    /**
     * Carries every SessionState event emitted by eventHandler, joinChannel and the emit helpers.
     * Collectors only see events emitted while they are subscribed.
     */
    override fun getRtcEvents(): Flow<SessionState> {
        return videoStateFlow
    }

    override fun setUserId(avatar: String) {
        // Always passes VideoMode.MODE_3_ROOM, whatever the current liveMode.
        rtcService?.setNoNameAuth(VideoMode.MODE_3_ROOM, avatar)
    }

    override fun sendSignal(msg: String, ban_period: Long, img_url: String) {
        // Copies the three arguments into a new SuspendInfo and passes null as the first argument.
        rtcService?.setChannelBreakTheRule(null, SuspendInfo().apply {
            this.msg = msg
            this.ban_peroid = ban_period
            this.img_url = img_url
        })
    }

    override fun mute(muted: Boolean) {
        if (logEnabled) {
            AppLogger.getLogger().d(tag, "mute :: mute = $muted")
        }
        // The second argument is tag plus "--mute", whereas changeRole and setLocalAudioEnabled
        // pass plain tag.
        rtcService?.muteLocalAudioStream(muted, "$tag--mute")
    }

    /**
     * The `video` flag passed on is member.member.micVideoStatus != 0. An "audio" mic always maps to
     * MIC_AUDIENCE, whatever its mute state.
     */
    override fun setPublished(member: LiveMember, isPresenter: Boolean) {
        if (logEnabled) {
            AppLogger.getLogger().d(
                tag,
                "changeRole :: member = $member, isPresenter = $isPresenter"
            )
        }
        // For example, a "video" mic that is not the presenter maps to GUEST. An "audience_audio"
        // mic that is muted maps to AUDIENCE.
        val newRole: RoomRole = when (member.mic.micType) {
            "audio" -> RoomRole.MIC_AUDIENCE
            "video" -> if (isPresenter) RoomRole.PRESENTER else RoomRole.GUEST
            "audience_audio" -> if (!member.mic.mute) RoomRole.MIC_AUDIENCE else RoomRole.AUDIENCE
            else -> RoomRole.AUDIENCE
        }
        changeRole(newRole, member.mic.mute, member.member.micVideoStatus != 0)
    }

    override fun changeRole(role: RoomRole, mute: Boolean, video: Boolean) {
        // For a repeated role, only MIC_AUDIENCE is re-applied. Toggling mute must still switch
        // between AUDIENCE and MIC_SPEAKER. For example, MIC_AUDIENCE with mute false sends
        // MIC_SPEAKER even though role is unchanged. Other repeated roles do nothing beyond the
        // warning.
        if (this.role == role) {
            if (role == RoomRole.MIC_AUDIENCE) {
                if (mute) {
                    rtcService?.changeRole(
                        AgoraRole.AUDIENCE,
                        buildEncoderConfig(),
                        !mute
                    )
                } else {
                    rtcService?.changeRole(
                        AgoraRole.MIC_SPEAKER,
                        buildEncoderConfig(),
                        !mute
                    )
                }
            }
            AppLogger.getLogger().w(tag, "changeRole :: role = $role, mute = $mute, skipped")
            return
        }
        // Tracked before the field is updated, so old_role records the previous role. Presenter
        // fields are set only when resolveSource yields a non-empty id.
        Analytics.tracker.track("/feature/live/change_role") {
            val room = LiveStreamState.room
            set("room_id", room?.roomId.toString())
            set("room_type", LiveStreamState.getModeLabel())
            LiveStreamState.resolveSource()?.id?.let { id ->
                val presenterId = if (!isNullOrEmpty(id)) id else null
                presenterId?.let {
                    set("presenter", it)
                    set("is_presenter", (it == AccountManager.uid).toString())
                }
            }
            set("old_role", this@RtcDataSourceImpl.role.name)
            set("role", role.name)
            set("mute", mute)
        }
        // Must be set before the service calls so that a re-entrant call with the same role is
        // treated as a repeat.
        this.role = role
        // The stack trace of a fresh Exception is logged so each role change shows its caller.
        AppLogger.getLogger().d(tag, "changeRole :: role = ${role}, from = ${Log.getStackTraceString(Exception())}")
        when (role) {

            RoomRole.GUEST -> {
                rtcService?.setEnableVideo(true)
                rtcService?.changeRole(
                    AgoraRole.MIC_SPEAKER,
                    buildEncoderConfig(),
                    !mute,
                )
                // The local camera follows the video flag, which setPublished derives from
                // micVideoStatus.
                if (video) {
                    rtcService?.enableLocalVideo(true)
                } else {
                    rtcService?.enableLocalVideo(false)
                }
                // Local audio is unmuted here even when mute is true. The mute state reaches the
                // service only through the !mute argument above.
                rtcService?.muteLocalAudioStream(false, tag)
            }

            RoomRole.PRESENTER -> {
                rtcService?.setEnableVideo(true)
                rtcService?.changeRole(
                    AgoraRole.PRESENT,
                    buildEncoderConfig(),
                    !mute,
                )
                if (video) {
                    rtcService?.enableLocalVideo(true)
                } else {
                    rtcService?.enableLocalVideo(false)
                }
                rtcService?.muteLocalAudioStream(false, tag)
            }

            // Video is disabled for mic audience. The Agora role follows mute: muted means
            // AUDIENCE and unmuted means MIC_SPEAKER.
            RoomRole.MIC_AUDIENCE -> {
                rtcService?.setEnableVideo(false)
                if (mute) {
                    rtcService?.changeRole(
                        AgoraRole.AUDIENCE,
                        buildEncoderConfig(),
                        !mute,
                    )
                } else {
                    rtcService?.changeRole(
                        AgoraRole.MIC_SPEAKER,
                        buildEncoderConfig(),
                        !mute,
                    )
                }
                rtcService?.enableLocalVideo(false)
                rtcService?.muteLocalAudioStream(false, tag)
            }

            else -> {
                rtcService?.setEnableVideo(false)
                rtcService?.changeRole(
                    AgoraRole.AUDIENCE,
                    buildEncoderConfig(),
                    !mute,
                )
                rtcService?.enableLocalVideo(false)
                rtcService?.muteLocalAudioStream(true, tag)
            }
        }
    }

    override fun setLocalAudioEnabled(enabled: Boolean) {
        // Inverted because the service takes a mute flag rather than an enable flag.
        rtcService?.muteLocalAudioStream(!enabled, tag)
    }

    override fun switchCamera() {
        AppLogger.getLogger().d(tag, "switchCamera")
        rtcService?.switchCamera()
    }

    override fun getMuteState(): Flow<Boolean> {
        return mutedFlow
    }

    /**
     * Shared engine listener registered by joinChannel and removed by leaveChannel. Each callback
     * that produces an event launches the emission on GlobalScope instead of emitting inline.
     */
    private val eventHandler = object : RtcEventListener {

        override fun onAudioRouteChanged(routing: Int) {
            super.onAudioRouteChanged(routing)
        }

        private var lastVolumeTime: Long = 0
        private val throttleMs = 400
        // rtcCheckMicStatusTime is scaled by 1000, so a value of 5 gives a 5000 ms window between
        // local-volume signals.
        private val thresholdMs = AppConfig.getConfig().rtcCheckMicStatusTime * 1000
        override fun onAudioVolumeIndication(
            speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?,
            totalVolume: Int,
        ) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            // uid 0 is the local user
            val localSpeaker = speakers?.find { it.uid == 0 }
            // Fires whenever the local speaker appears in the indication, at any volume, at most
            // once per thresholdMs. With a 5000 ms window, indications at 10000 ms and 13000 ms
            // produce one emission. Because lastVolumeTime starts at 0, the first indication
            // passes once elapsedRealtime exceeds thresholdMs.
            if (localSpeaker != null && SystemClock.elapsedRealtime() - lastVolumeTime > thresholdMs) {
                lastVolumeTime = SystemClock.elapsedRealtime()
                // Emits 0 on uidFlow as a bare signal; no volume value is carried.
                GlobalScope.launch { emitLocalVolume() }
            }
        }

        override fun onChannelMediaRelayStateChanged(p0: Int, p1: Int) {
            super.onChannelMediaRelayStateChanged(p0, p1)
        }

        override fun onConnectionStateChanged(i: Int, reason: Int) {
            AppLogger.getLogger().v(tag, "EventHandler.onConnectionStateChanged :: state = $i, reason = $reason")
            // Reason 3 is checked first and wins over any state value, emitting RejoinSuccess
            // without touching the reconnecting flag.
            if (reason == 3) {
                GlobalScope.launch { emitReconnectEvent() }
            } else if (i == 4) {
                // state 4: reconnecting
                reconnecting = true
                // Only reason 2 produces a Reconnecting event. Other reasons in state 4 just set
                // the flag.
                if (reason == 2) {
                    GlobalScope.launch { emitReconnecting() }
                }
            } else if (i == 3) {
                // state 3: connected
                if (reconnecting) {
                    reconnecting = false
                    GlobalScope.launch { emitReconnect() }
                    Analytics.tracker.track("/feature/live/reconnection_success") {
                        LiveStreamState.room?.let { room ->
                            set("room_id", room.roomId.toString())
                            set("room_type", LiveStreamState.getModeLabel())
                            LiveStreamState.resolveSource()?.id?.let { id ->
                                val presenterId = if (!isNullOrEmpty(id)) id else null
                                presenterId?.let {
                                    set("presenter", it)
                                    set("is_presenter", (it == AccountManager.uid).toString())
                                }
                            }
                            set("role", role.name)
                        }
                    }
                }
                // Runs on every state 3, whether or not a reconnect preceded it, so connecting
                // always puts stateFlow back to None.
                GlobalScope.launch { resetRoomRtcState() }
            }
        }

        override fun onError(p0: Int) {
            super.onError(p0)
        }

        override fun onLastmileProbeResult(p0: IRtcEngineEventHandler.LastmileProbeResult?) {
            super.onLastmileProbeResult(p0)
        }

        override fun onLastmileQuality(p0: Int) {
            super.onLastmileQuality(p0)
        }

        override fun onLeaveChannel(p0: IRtcEngineEventHandler.RtcStats?) {
            super.onLeaveChannel(p0)
        }

        override fun onRemoteAudioStats(p0: IRtcEngineEventHandler.RemoteAudioStats?) {
            super.onRemoteAudioStats(p0)
            // Reports only when stats are missing or frozenRate is non-zero. A null stats object
            // is reported with the string "null" as its value.
            if (p0 == null || p0.frozenRate != 0) {
                Analytics.monitor().trackApmMonitor(
                    "agora_monitor",
                    "rtc_stuck_ratio",
                    p0?.frozenRate.toString(),
                    audioStuckTrackingBlock
                )
            }

        }

        override fun onRemoteVideoStats(p0: IRtcEngineEventHandler.RemoteVideoStats?) {
            super.onRemoteVideoStats(p0)
            // Same rule as the audio stats, but it uses the video tracking block.
            if (p0 == null || p0.frozenRate != 0) {
                Analytics.monitor().trackApmMonitor(
                    "agora_monitor",
                    "rtc_stuck_ratio",
                    p0?.frozenRate.toString(),
                    videoStuckTrackingBlock
                )
            }

        }

        override fun onRequestToken() {
            super.onRequestToken()
        }

        override fun onRtcStats(p0: IRtcEngineEventHandler.RtcStats?) {
            super.onRtcStats(p0)
        }

        override fun onRtmpStreamingStateChanged(p0: String?, p1: Int, p2: Int) {
            super.onRtmpStreamingStateChanged(p0, p1, p2)
        }

        override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
            super.onStreamMessage(uid, streamId, data)
            // Null data maps to -1. Otherwise the first four bytes are read big-endian by
            // bytesToInt.
            val value = if (data == null) -1 else bytesToInt(data)
            GlobalScope.launch { emitStreamMessage(value) }
        }

        override fun onStreamMessageError(
            uid: Int,
            streamId: Int,
            code: Int,
            missed: Int,
            cached: Int,
        ) {
            super.onStreamMessageError(uid, streamId, code, missed, cached)
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            if (logEnabled)
                AppLogger.getLogger().v(
                    tag,
                    "EventHandler.onJoinChannelSuccess :: channel = $channel, uid = $uid, " +
                            "elapsed = $elapsed, thread=${Thread.currentThread().name}"
                )
        }

        override fun onRemoteVideoStateChanged(
            uid: Int,
            state: Int,
            reason: Int,
            elapsed: Int,
        ) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
        }

        override fun onLocalVideoStateChanged(state: Int, reason: Int) {
            super.onLocalVideoStateChanged(state, reason)
            // State 1 emits LocalVideoState. State 3 emits LocalVideoStateFailed only when reason
            // is 3 or 4, and all other state and reason pairs are ignored.
            when (state) {
                1 -> GlobalScope.launch {
                    emitLocalVideoState()
                }
                3 -> {
                    if (reason == 3 || reason == 4) {
                        GlobalScope.launch {
                            localVideoStateFailed()
                        }
                    }
                }
                else -> {}
            }
        }

        override fun onLocalAudioStateChanged(state: Int, reason: Int) {

        }

        override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            super.onRejoinChannelSuccess(channel, uid, elapsed)
        }

        override fun onLocalVideoStats(stats: IRtcEngineEventHandler.LocalVideoStats?) {
            super.onLocalVideoStats(stats)
        }

        override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
            super.onFirstLocalVideoFrame(width, height, elapsed)
            AppLogger.getLogger().v(tag, "EventHandler.onFirstLocalVideoFrame ::")
            GlobalScope.launch { emitFirstLocalVideoFrame() }
        }

        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
            // The uid is converted to its encodeText form, the same form that onUserJoined and
            // onUserOffline emit.
            val userId = uid.toString().encodeText()
            AppLogger.getLogger().v(tag, "EventHandler.onFirstRemoteVideoFrame :: uid = $uid")
            GlobalScope.launch { emitFirstRemoteVideoFrame(userId) }
        }

        override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed)
        }

        override fun onAudioMixingStateChanged(state: Int, reason: Int) {
            super.onAudioMixingStateChanged(state, reason)
            GlobalScope.launch { emitAudioMixingState(state, reason) }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            AppLogger.getLogger().v(tag, "EventHandler.onUserJoined :: uid = $uid, elapsed = $elapsed")
            // Two independent launches feed videoStateFlow and stringFlow, so their relative order
            // is not fixed.
            uid.toString().encodeText().let {
                GlobalScope.launch { emitUserJoined(it) }
                GlobalScope.launch { notifyUserJoined(it) }
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            val userId = uid.toString().encodeText()
            AppLogger.getLogger()
                .v(tag, "EventHandler.onUserOffline :: uid = $uid, id = $userId, reason = $reason")
            GlobalScope.launch { emitUserOffline(userId, reason) }
        }

        override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
            super.onClientRoleChanged(oldRole, newRole)
            AppLogger.getLogger()
                .v(tag, "EventHandler.onClientRoleChanged :: oldRole = $oldRole  newRole = $newRole")
            // Only the AUDIENCE-to-MIC_SPEAKER and MIC_SPEAKER-to-AUDIENCE transitions emit
            // events. Any other pair, including those involving PRESENT, is ignored.
            if (oldRole == AgoraRole.AUDIENCE.value && newRole == AgoraRole.MIC_SPEAKER.value) {
                GlobalScope.launch { emitClientRoleChanged() }
            } else if (oldRole == AgoraRole.MIC_SPEAKER.value && newRole == AgoraRole.AUDIENCE.value) {
                GlobalScope.launch { emitClientRoleChangedDelay() }
            }
        }
    }

    override fun clearMasks() {
        AppLogger.getLogger().i(tag, "clearMasks ::")
        rtcService?.clearWatermark()
    }

    override fun isJoinChannelInvoked(): Boolean {
        // Reports false when there is no service instance.
        return rtcService?.isJoinChannelInvoked() ?: false
    }

    private suspend fun emitReconnectEvent() {
        videoStateFlow.emit(SessionState.RejoinSuccess)
    }

    private suspend fun emitReconnecting() {
        videoStateFlow.emit(SessionState.Reconnecting)
    }

    private suspend fun resetRoomRtcState() {
        stateFlow.emit(RoomRtcState.RoomRtcStateNone)
    }

    private suspend fun emitLocalVolume() {
        // Consumed only by subscribers present at emit time, because uidFlow has no replay.
        uidFlow.emit(0)
    }

    private suspend fun notifyUserJoined(userId: String) {
        stringFlow.emit(userId)
    }

    private suspend fun emitFirstLocalVideoFrame() {
        videoStateFlow.emit(SessionState.FirstLocalVideoFrame)
    }

    private suspend fun emitFirstRemoteVideoFrame(userId: String?) {
        videoStateFlow.emit(SessionState.FirstRemoteVideoFrame(userId))
    }

    private suspend fun emitStreamMessage(value: Int) {
        videoStateFlow.emit(SessionState.StreamMessage(value))
    }

    private suspend fun emitAudioMixingState(state: Int, reason: Int) {
        videoStateFlow.emit(SessionState.AudioMixingState(state, reason))
    }

    private suspend fun emitUserOffline(userId: String, reason: Int) {
        videoStateFlow.emit(SessionState.UserOffline(userId, reason))
    }

    private suspend fun emitUserJoined(userId: String) {
        videoStateFlow.emit(SessionState.UserJoined(userId))
    }

    private suspend fun emitClientRoleChanged() {
        videoStateFlow.emit(SessionState.ClientRoleChanged)
    }

    private suspend fun emitClientRoleChangedDelay() {
        videoStateFlow.emit(SessionState.ClientRoleChangedDelay)
    }

    private suspend fun localVideoStateFailed() {
        videoStateFlow.emit(SessionState.LocalVideoStateFailed)
    }

    private suspend fun emitLocalVideoState() {
        videoStateFlow.emit(SessionState.LocalVideoState)
    }

    private suspend fun emitReconnect() {
        videoStateFlow.emit(SessionState.Reconnect)
    }

    private suspend fun emitJoinChannel(config: JoinConfig) {
        videoStateFlow.emit(
            SessionState.JoinChannel(
                config.channelId,
                config.accessToken,
                config.uid
            )
        )
    }

    /**
     * For |code| of 17, 5 or 7 the service is destroyed and recreated before retrying. For
     * example, code -17 resets the engine and then retries. A code of -1, which joinChannel
     * substitutes for a null result, retries without a reset.
     */
    private suspend fun retryJoinChannel(code: Int, member: LiveMember, config: JoinConfig) {
        val sdkCode = abs(code)
        val shouldResetRtcEngine = sdkCode == 17 ||
                sdkCode == 5 ||
                sdkCode == 7

        AppLogger.getLogger()
            .v(tag, "retryJoinChannel :: code = $code, resetRtcEngine = $shouldResetRtcEngine")
        if (shouldResetRtcEngine) {
            RtcService.destroy("RtcDataSourceImpl_retryJoinChannel(code=$code)")
            rtcService = RtcService.getInstance(
                ActivityUtils.getAppContext(),
                RtcServiceType.AGORA.getCode()
            )
        }
        when (code) {
            // Success needs no retry. Every other code waits 100 ms and joins again with isRetry
            // false, using the interface's defaults for source and showLoading.
            0 -> return
            else -> {
                // try again later
                delay(100)
                joinChannel(member, config, false)
            }
        }
    }


    /**
     * The isLocked check and the swallowed exception let this run from both joinChannel paths and
     * from leaveChannel without throwing when the mutex is already free.
     */
    private fun releaseJoinLock() {
        try {
            if (joinMutex.isLocked) {
                joinMutex.unlock()
            }
        } catch (e: Exception) {
        }
    }
}
