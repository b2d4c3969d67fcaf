/*
 * Gathers the engine operations the rest of the code calls: channel join and leave, including Ex
 * variants addressed by channel id and uid, roles, local and remote audio and video, audio mixing
 * and effects, data streams, RTMP streaming, media relay, watermarks, logging and pushed video
 * frames. Several start and stop pairs here, such as RTMP streaming, media relay and audio mixing,
 * report their progress through the listener callbacks rather than through their return values.
 */
package rtc.engine

import android.content.Context
import android.view.TextureView
import com.obrovan.core.rtc.constant.AgoraRole
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.live.LiveTranscoding
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.ChannelMediaRelayConfiguration
import io.agora.rtc2.video.IVideoFrameObserver
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import io.agora.rtc2.video.WatermarkOptions
import app.camera2.VideoFrame2

/**
 * The RTC engine as the service uses it; AgoraRtcWrapper implements it over Agora's engine. Most
 * calls return the engine's Int result for callers to check; registerVideoFrameObserver and
 * destroy return nothing, and pushVideoFrame returns Boolean.
 */
interface RtcEngineApi {

    /**
     * interval sets how often onAudioVolumeIndication fires with per-speaker volumes.
     */
    fun enableAudioVolumeIndication(interval: Int, smooth: Int, reportVad: Boolean): Int

    fun leaveChannelEx(channelId: String, uid: Int): Int

    /**
     * stopRtmpStream takes the same url to end it; state changes arrive through
     * onRtmpStreamingStateChanged.
     */
    fun startRtmpStreamWithTranscoding(url: String?, transcoding: LiveTranscoding): Int

    fun enableLocalAudio(enabled: Boolean): Int

    fun setDefaultAudioRouteToSpeakerphone(enabled: Boolean): Int

    fun adjustAudioMixingPublishVolume(volume: Int): Int

    fun muteAllRemoteAudioStreams(mute: Boolean): Int

    fun muteAllRemoteVideoStreams(mute: Boolean): Int

    fun setAudioProfileForDevice(profile: Int, defaultScenario: Int): Int

    /**
     * Same arguments as startAudioMixing plus startPos, the point in the file where mixing begins.
     */
    fun startAudioMixingFile(filePath: String?, loopback: Boolean, replace: Boolean, cycle: Int, startPos: Int): Int

    fun enableVideo(): Int

    fun adjustAudioMixingVolume(volume: Int): Int

    fun adjustRecordingSignalVolume(volume: Int): Int

    /**
     * Undone by stopChannelMediaRelay; relay state comes back through
     * onChannelMediaRelayStateChanged.
     */
    fun startChannelMediaRelay(configuration: ChannelMediaRelayConfiguration?): Int

    fun disableAudio(): Int

    /**
     * Its result is the streamId that sendStreamMessage takes.
     */
    fun createDataStream(reliable: Boolean, ordered: Boolean): Int

    fun stopRtmpStream(url: String?): Int

    fun destroy()

    fun setClientRole(role: AgoraRole, options: ClientRoleOptions?): Int

    fun enableLocalVideo(enabled: Boolean): Int

    fun setParameters(parameters: String?): Int

    fun setLogFilter(filter: Int): Int

    val audioMixingCurrentPosition: Int

    val audioMixingDuration: Int

    val deviceScore: Int

    fun addVideoWatermark(watermarkUrl: String?, options: WatermarkOptions?): Int

    fun setupRemoteVideo(remote: VideoCanvas): Int

    fun isSpeakerphoneEnabled(): Boolean

    fun setupRemoteVideoEx(remote: VideoCanvas, channelId: String, uid: Int): Int

    fun createTextureView(context: Context): TextureView

    /**
     * Takes only the role, while setClientRole also accepts ClientRoleOptions, which may be null.
     */
    fun setRole(role: AgoraRole): Int

    fun leaveChannel(): Int

    fun setEnableSpeakerphone(enabled: Boolean): Int

    fun muteLocalVideoStream(mute: Boolean): Int

    fun muteRemoteAudioStream(uid: Int, mute: Boolean): Int

    fun clearVideoWatermarks(): Int

    /**
     * Routes events for this channel to the listener passed here; leaveChannelEx takes the same
     * channelId and uid pair to leave it.
     */
    fun joinChannelEx(token: String, channelId: String, localUid: Int, clientRoleType: Int, listener: RtcEventListener2?): Int

    fun setupLocalVideo(local: VideoCanvas): Int

    fun pauseAudioMixing(): Int

    /**
     * The soundId given here is the one onAudioEffectFinished reports when the effect ends.
     */
    fun playEffect(soundId: Int, filePath: String?, loopCount: Int, pitch: Double, pan: Double, gain: Double, publish: Boolean): Int

    /**
     * Returns only a Boolean, so the engine's reason for rejecting a frame does not reach the
     * caller.
     */
    fun pushVideoFrame(frame: VideoFrame2): Boolean

    fun setCameraCapturerConfiguration(configuration: CameraCapturerConfiguration?): Int

    fun setChannelProfile(profile : Int): Int

    fun resumeAudioMixing(): Int

    fun muteRecordingSignal(mute: Boolean): Int

    fun sendStreamMessage(streamId: Int, data: ByteArray?): Int

    fun setLocalVoiceReverbPreset(preset: Int): Int

    fun startAudioMixing(filePath: String?, loopback: Boolean, replace: Boolean, cycle: Int): Int

    fun stopAudioMixing(): Int

    fun stopChannelMediaRelay(): Int

    fun switchCamera(): Int

    fun switchMusicType(filePath: String?, startPos: Int): Int

    fun setVideoEncoderConfiguration(configuration: VideoEncoderConfiguration?): Int

    val audioMixingPlayoutVolume: Int

    fun setLogFile(path: String?): Int

    fun disableVideo(): Int

    fun registerVideoFrameObserver(observer: IVideoFrameObserver?)

    fun enableAudio(): Int

    /**
     * Unlike joinChannelEx, token and channel name are nullable here and no listener is passed in.
     */
    fun joinChannel(token: String?, channelName: String?, optionalInfo: String?, uid: Int): Int
}
