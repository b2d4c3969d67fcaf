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

/**
 * Most calls return an Int result that callers check themselves. registerVideoFrameObserver and
 * destroy return nothing, and pushVideoFrame returns Boolean, so their outcomes are not reported
 * the same way.
 */
interface RtcEngineApi {

    fun getConnectionState(): Int

    fun setPlaybackVolume(volume: Int): Int

    fun stopAudioMixing(): Int

    fun pauseAudioMixing(): Int

    fun resumeAudioMixing(): Int

    fun stopChannelMediaRelay(): Int

    fun switchMusicType(acount: String, uid: Int): Int

    fun startPreview(): Int

    fun setRemoteVideoSubscription(uid: Int, streamType: Int, proxy: Boolean): Int

    fun enableLocalVideo(enabled: Boolean): Int

    fun setLocalVoiceReverbPreset(preset: Int): Int

    fun stopPreview(): Int

    fun leaveChannel(): Int

    /**
     * Takes a flag, while disableVideo is a separate call with no argument.
     */
    fun enableVideo(enabled: Boolean): Int

    fun disableVideo(): Int

    fun muteAllRemoteVideoStreams(mute: Boolean): Int

    fun setLogFile(fullPath: String): Int

    fun getSdkVersion(): Int

    fun enableSpeakerphone(enabled: Boolean): Int

    fun enableAudio(enabled: Boolean): Int

    fun adjustRecordingSignalVolume(volume: Int): Int

    fun adjustAudioMixingVolume(volume: Int): Int

    fun playEffect(
        id: Int,
        filePath: String,
        loopback: Int,
        pitch: Double,
        pan: Double,
        gain: Double,
        publish: Boolean
    ): Int

    /**
     * Same arguments as startAudioMixing plus startPos.
     */
    fun playAudioMixing(path: String, loopback: Boolean, replace: Boolean, cycle: Int, startPos: Int): Int

    fun setRole(role: AgoraRole): Int

    /**
     * Unlike setRole, this also takes ClientRoleOptions, which may be null.
     */
    fun setClientRole(role: AgoraRole, opt: ClientRoleOptions?): Int

    fun getAudioMixingDuration(): Int

    fun muteRemoteAudioStream(uid: Int, mute: Boolean): Int

    fun muteLocalVideoStream(mute: Boolean): Int

    fun getLastError(): Int

    fun setupLocalVideo(local: VideoCanvas?): Int

    /**
     * Unlike setupLocalVideo, this needs the channel name and the local uid as well as the canvas.
     */
    fun setupRemoteVideo(
        remote: VideoCanvas?,
        channelName: String,
        localUid: Int
    ): Int

    /**
     * context is nullable, but the return type guarantees a non-null TextureView.
     */
    fun createRendererView(context: Context?): TextureView

    fun addVideoWatermark(url: String?, option: WatermarkOptions?): Int

    fun registerVideoFrameObserver(observer: IVideoFrameObserver?)

    fun setDefaultAudioRouteType(audioInput: Int): Int

    fun isSpeakerphoneEnabled(): Boolean

    /**
     * Mode and secret are set by separate calls, see setEncryptionSecret.
     */
    fun setEncryptionMode(value: String?, flag: Int): Int

    // 释放engine
    fun destroy()

    fun setCameraCapturerConfiguration(config: CameraCapturerConfiguration?): Int

    fun switchCamera(): Int

    fun setupVideoCanvas(canvas: VideoCanvas?): Int

    fun setEncryptionSecret(secret: String?): Int

    fun renewToken(token: String?): Int

    fun startRtmpStreamWithTranscoding(url: String?, transcoding: LiveTranscoding?): Int

    fun setAudioProfile(audioProfile: Int): Int

    fun muteLocalAudioStream(mute: Boolean): Int

    fun muteAllRemoteAudioStreams(mute: Boolean): Int

    /**
     * The argument order is token then channel, the reverse of joinChannelWithListener. Both are
     * String?, so a swapped pair still compiles.
     */
    fun joinChannel(token: String?, channel: String?, info: String?, uid: Int): Int

    fun setVideoEncoderConfiguration(config: VideoEncoderConfiguration?): Int

    /**
     * channelName comes before token here, unlike joinChannel. The listener is typed
     * RtcEventListener2, not RtcEventListener.
     */
    fun joinChannelWithListener(channelName: String?, token: String?, audio: Int, uid: Int, listener: RtcEventListener2?): Int

    fun setRemoteVideoStreamType(uid: Int, type: Int): Int

    fun createDataStream(reliable: Boolean, ordered: Boolean): Int

    fun startChannelMediaRelay(config: ChannelMediaRelayConfiguration?): Int

    fun sendStreamMessage(streamId: Int, message: ByteArray): Int

    fun getAudioMixingCurrentPosition(): Int

    /**
     * Takes no start position. playAudioMixing is the variant that accepts startPos.
     */
    fun startAudioMixing(path: String, loopback: Boolean, replace: Boolean, cycle: Int): Int

    fun pushVideoFrame(frame: VideoFrame2): Boolean

    fun getDeviceScore(): Int
}
