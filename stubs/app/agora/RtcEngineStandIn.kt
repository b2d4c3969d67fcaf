// Stand-in for Agora's RTC engine (io.agora.rtc2.RtcEngine / RtcEngineEx): its native libraries
// can't load here, so AgoraRtcWrapper creates this plain engine instead. It joins and leaves
// channels, keeps the client role, and reports the local user and the remote users it is told of
// (addRemoteUser / removeRemoteUser) through the engine's event handler, on the main thread. Audio,
// video and streaming calls are accepted and do nothing. Only the members the wrapper calls.
package app.agora

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IAudioEffectManager
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.live.LiveTranscoding
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.ChannelMediaRelayConfiguration
import io.agora.rtc2.video.IVideoFrameObserver
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import io.agora.rtc2.video.WatermarkOptions

class RtcEngineStandIn(context: Context, val appId: String?, private val handler: IRtcEngineEventHandler) {
    private val main = Handler(Looper.getMainLooper())

    /** The channel joined, or null. */
    var channel: String? = null
        private set
    var localUid: Int = 0
        private set
    var role: Int = Constants.CLIENT_ROLE_AUDIENCE
        private set
    private val remoteUsers = LinkedHashSet<Int>()
    /** Handlers of the extra connections (joinChannelEx), by channel id. */
    private val exHandlers = HashMap<String, IRtcEngineEventHandler>()

    var isSpeakerphoneEnabled: Boolean = false
        private set
    var audioMixingPlayoutVolume: Int = 100
        private set
    /**
     * Both stay 0 here whatever is mixed, where Agora's engine reports the mixing file's position
     * and length.
     */
    val audioMixingCurrentPosition: Int = 0
    val audioMixingDuration: Int = 0
    /**
     * Null here, where Agora's engine returns its audio effect manager.
     */
    val audioEffectManager: IAudioEffectManager? = null

    init {
        current = this
    }

    fun joinChannel(token: String?, channelName: String?, optionalInfo: String?, uid: Int): Int {
        if (channelName.isNullOrEmpty()) return -Constants.ERR_INVALID_ARGUMENT
        channel = channelName
        // With uid 0 the uid comes from a counter starting at 10000, one more per such join, where
        // Agora's engine has the uid assigned for it.
        localUid = if (uid != 0) uid else nextUid++
        val users = remoteUsers.toList()
        // Callbacks come on the main thread here, where Agora's engine calls its handler on one of
        // its own threads.
        main.post {
            handler.onJoinChannelSuccess(channelName, localUid, 0)
            users.forEach { handler.onUserJoined(it, 0) }
        }
        return 0
    }

    fun leaveChannel(): Int {
        if (channel == null) return 0
        channel = null
        main.post { handler.onLeaveChannel(IRtcEngineEventHandler.RtcStats()) }
        return 0
    }

    /** A remote user enters the channel (reported while joined). */
    fun addRemoteUser(uid: Int) {
        if (remoteUsers.add(uid) && channel != null) main.post { handler.onUserJoined(uid, 0) }
    }

    /** A remote user leaves the channel (reported while joined). */
    fun removeRemoteUser(uid: Int) {
        if (remoteUsers.remove(uid) && channel != null) {
            main.post { handler.onUserOffline(uid, Constants.USER_OFFLINE_QUIT) }
        }
    }

    fun setClientRole(role: Int): Int = setClientRole(role, null)

    fun setClientRole(role: Int, options: ClientRoleOptions?): Int {
        val old = this.role
        this.role = role
        if (channel != null && old != role) main.post { handler.onClientRoleChanged(old, role, options) }
        return 0
    }

    fun joinChannelEx(token: String?, connection: RtcConnection, options: ChannelMediaOptions?, eventHandler: IRtcEngineEventHandler): Int {
        val channelId = connection.channelId ?: return -Constants.ERR_INVALID_ARGUMENT
        exHandlers[channelId] = eventHandler
        main.post { eventHandler.onJoinChannelSuccess(channelId, connection.localUid, 0) }
        return 0
    }

    fun leaveChannelEx(connection: RtcConnection): Int {
        val eventHandler = exHandlers.remove(connection.channelId) ?: return 0
        main.post { eventHandler.onLeaveChannel(IRtcEngineEventHandler.RtcStats()) }
        return 0
    }

    fun setupRemoteVideoEx(remote: VideoCanvas?, connection: RtcConnection?): Int = 0

    fun setEnableSpeakerphone(enabled: Boolean): Int {
        isSpeakerphoneEnabled = enabled
        return 0
    }

    fun setDefaultAudioRoutetoSpeakerphone(enabled: Boolean): Int = 0

    fun adjustAudioMixingVolume(volume: Int): Int {
        audioMixingPlayoutVolume = volume
        return 0
    }

    fun adjustAudioMixingPublishVolume(volume: Int): Int = 0
    fun adjustRecordingSignalVolume(volume: Int): Int = 0
    fun addVideoWatermark(url: String?, options: WatermarkOptions?): Int = 0
    fun clearVideoWatermarks(): Int = 0
    /**
     * Gives 1 on every call, so all streams share one id, where Agora's engine gives each new data
     * stream its own.
     */
    fun createDataStream(reliable: Boolean, ordered: Boolean): Int = 1
    fun sendStreamMessage(streamId: Int, data: ByteArray?): Int = 0
    fun enableAudio(): Int = 0
    fun disableAudio(): Int = 0
    fun enableVideo(): Int = 0
    fun disableVideo(): Int = 0
    fun enableAudioVolumeIndication(interval: Int, smooth: Int, reportVad: Boolean): Int = 0
    fun enableLocalAudio(enabled: Boolean): Int = 0
    fun enableLocalVideo(enabled: Boolean): Int = 0
    fun muteAllRemoteAudioStreams(mute: Boolean): Int = 0
    fun muteAllRemoteVideoStreams(mute: Boolean): Int = 0
    fun muteLocalVideoStream(mute: Boolean): Int = 0
    fun muteRecordingSignal(mute: Boolean): Int = 0
    fun muteRemoteAudioStream(uid: Int, mute: Boolean): Int = 0
    fun startAudioMixing(filePath: String?, loopback: Boolean, cycle: Int, startPos: Int): Int = 0
    fun pauseAudioMixing(): Int = 0
    fun resumeAudioMixing(): Int = 0
    fun stopAudioMixing(): Int = 0
    fun setAudioEffectPreset(preset: Int): Int = 0
    fun setAudioProfile(profile: Int, scenario: Int): Int = 0
    fun setCameraCapturerConfiguration(configuration: CameraCapturerConfiguration?): Int = 0
    fun setChannelProfile(profile: Int): Int = 0
    fun setLogFile(path: String?): Int = 0
    fun setLogFilter(filter: Int): Int = 0
    fun setParameters(parameters: String?): Int = 0
    fun setVideoEncoderConfiguration(configuration: VideoEncoderConfiguration?): Int = 0
    fun setupLocalVideo(local: VideoCanvas?): Int = 0
    fun setupRemoteVideo(remote: VideoCanvas?): Int = 0
    fun startChannelMediaRelay(configuration: ChannelMediaRelayConfiguration?): Int = 0
    fun stopChannelMediaRelay(): Int = 0
    fun startRtmpStreamWithTranscoding(url: String?, transcoding: LiveTranscoding?): Int = 0
    fun stopRtmpStream(url: String?): Int = 0
    fun switchCamera(): Int = 0
    fun queryDeviceScore(): Int = 0
    fun registerVideoFrameObserver(observer: IVideoFrameObserver?): Int = 0

    companion object {
        /** The engine created last. */
        @JvmStatic
        var current: RtcEngineStandIn? = null
            private set

        private var nextUid = 10000
    }
}
