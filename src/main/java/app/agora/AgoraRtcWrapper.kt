/*
 * Adapts the RtcEngineApi interface onto one engine object created in the constructor, forwarding
 * each call and returning the engine's integer result unchanged. Events for the main channel reach
 * the constructor's listener through a single RtcEventHandler, while each joinChannelEx call wraps
 * its own listener in a fresh handler. Construction either produces an engine or throws, so the
 * engine exists before any method can run. Most members reach it with !!, a few use a null-safe
 * call with a fallback value, and some use static RtcEngine calls that never touch the instance.
 */
package app.agora

import android.content.Context
import android.util.Log
import android.view.TextureView
import com.obrovan.base.util.utils.DeviceUtil
import com.obrovan.core.rtc.RtcService
import com.obrovan.core.rtc.constant.AgoraRole
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.live.LiveTranscoding
import io.agora.rtc2.video.AgoraVideoFrame
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.ChannelMediaRelayConfiguration
import io.agora.rtc2.video.IVideoFrameObserver
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import io.agora.rtc2.video.WatermarkOptions
import java.util.Locale
import rtc.RtcLog
import rtc.engine.DefaultEventLogger
import rtc.engine.RtcEngineApi
import rtc.engine.RtcEventHandler
import rtc.engine.RtcEventListener2
import app.camera2.VideoFrame2
import app.log4.LogFacade

/**
 * appId is passed to the engine as is, null included; listener receives main-channel events
 * through eventHandler.
 */
class AgoraRtcWrapper(context: Context, appId: String?, listener: RtcEventListener2) : RtcEngineApi {
    /**
     * Simple class name used as the tag on every log line written here.
     */
    private val tag: String = AgoraRtcWrapper::class.java.simpleName

    /**
     * Fixed for the wrapper's lifetime: the val is private and is handed to the engine once in
     * init.
     */
    private val eventHandler: IRtcEngineEventHandler = RtcEventHandler(listener)

    /**
     * Nullable only by type: init either assigns it or throws, and nothing here reassigns it, so
     * the !! calls below do not hit null once the constructor returns.
     */
    private var engine: RtcEngineStandIn? = null

    init {
        try {
            engine = RtcEngineStandIn(context, appId, eventHandler)
        } catch (e: Exception) {
            RtcLog.logger.logThrowable(tag, e, "init :: unable to create rtc")
            // The cause is logged first, then its full stack trace is folded into the message of a
            // RuntimeException, so a failed engine creation aborts construction instead of leaving
            // a wrapper without an engine.
            throw RuntimeException("NEED TO check rtc sdk init fatal error" + Log.getStackTraceString(e))
        }
    }

    override fun enableAudioVolumeIndication(interval: Int, smooth: Int, reportVad: Boolean): Int {
        // Logs the parameters at verbose level before forwarding them.
        RtcLog.logger.v(tag, "enableAudioVolumeIndication :: interval = $interval, smooth = $smooth, report_vad = $reportVad")
        return engine!!.enableAudioVolumeIndication(interval, smooth, reportVad)
    }

    override fun leaveChannelEx(channelId: String, uid: Int): Int {
        // Returns -1 when there is no engine, so callers cannot tell this apart from an engine
        // error code.
        return engine?.leaveChannelEx(RtcConnection(channelId, uid)) ?: -1
    }

    override fun startRtmpStreamWithTranscoding(url: String?, transcoding: LiveTranscoding): Int {
        return engine!!.startRtmpStreamWithTranscoding(url, transcoding)
    }

    override fun enableLocalAudio(enabled: Boolean): Int {
        return engine!!.enableLocalAudio(enabled)
    }

    override fun setDefaultAudioRouteToSpeakerphone(enabled: Boolean): Int {
        // A plain forward; only the engine method's name is cased differently.
        return engine!!.setDefaultAudioRoutetoSpeakerphone(enabled)
    }

    override fun adjustAudioMixingPublishVolume(volume: Int): Int {
        return engine!!.adjustAudioMixingPublishVolume(volume)
    }

    override fun muteAllRemoteAudioStreams(mute: Boolean): Int {
        return engine!!.muteAllRemoteAudioStreams(mute)
    }

    override fun muteAllRemoteVideoStreams(mute: Boolean): Int {
        return engine!!.muteAllRemoteVideoStreams(mute)
    }

    override fun setAudioProfileForDevice(profile: Int, defaultScenario: Int): Int {
        // device models on the configured white list use the configured scenario
        val config = RtcService.config.rtcConfig.micVolumeFixConfig
        val scenario = config.scenario
        // The model name is lowercased with Locale.ROOT so the match does not shift with the
        // device locale, but list entries are compared as stored; a model reported as "ABC-100"
        // becomes "abc-100" and matches only an entry written exactly "abc-100".
        return if (config.modelList.contains(DeviceUtil.getModel().lowercase(Locale.ROOT))) {
            RtcLog.logger.w(tag, "setAudioProfile :: set custom scenario $scenario to white list model")
            engine!!.setAudioProfile(profile, scenario)
        } else {
            engine!!.setAudioProfile(profile, defaultScenario)
        }
    }

    /**
     * Same engine call as startAudioMixing below, but with a caller-chosen start position instead
     * of 0.
     */
    override fun startAudioMixingFile(filePath: String?, loopback: Boolean, replace: Boolean, cycle: Int, startPos: Int): Int {
        return engine!!.startAudioMixing(filePath, loopback, cycle, startPos)
    }

    /**
     * get native sdk version.
     */
    val sdkVersionName: String
        get() = RtcEngine.getSdkVersion()

    override fun enableVideo(): Int {
        return engine!!.enableVideo()
    }

    override fun adjustAudioMixingVolume(volume: Int): Int {
        return engine!!.adjustAudioMixingVolume(volume)
    }


    override fun adjustRecordingSignalVolume(volume: Int): Int {
        return engine!!.adjustRecordingSignalVolume(volume)
    }

    override fun startChannelMediaRelay(configuration: ChannelMediaRelayConfiguration?): Int {
        return engine!!.startChannelMediaRelay(configuration)
    }

    override fun disableAudio(): Int {
        return engine!!.disableAudio()
    }

    override fun createDataStream(reliable: Boolean, ordered: Boolean): Int {

        return engine!!.createDataStream(reliable, ordered)
    }

    override fun stopRtmpStream(url: String?): Int {
        return engine!!.stopRtmpStream(url)
    }

    override fun destroy() {
        RtcLog.logger.v(tag, "destroy ::")
        // Goes through the static RtcEngine.destroy rather than the engine field, which keeps its
        // reference.
        RtcEngine.destroy()
    }

    override fun setClientRole(role: AgoraRole, options: ClientRoleOptions?): Int {
        // role.value is the integer the engine takes; options may be null and are passed through.
        return engine!!.setClientRole(role.value, options)
    }

    override fun enableLocalVideo(enabled: Boolean): Int {
        return engine!!.enableLocalVideo(enabled)
    }

    override fun setParameters(parameters: String?) :Int{
        return engine!!.setParameters(parameters)
    }

    override fun setLogFilter(filter: Int): Int {
       // Falls back to 0 when there is no engine, unlike the -1 used by leaveChannelEx and
       // setupRemoteVideoEx.
       return engine?.setLogFilter(filter)?:0
    }

    override val audioMixingCurrentPosition: Int
        get() = engine!!.audioMixingCurrentPosition

    override val audioMixingDuration: Int
        get() = engine!!.audioMixingDuration

    override val deviceScore: Int
        get() = engine?.queryDeviceScore() ?: -1

    override fun addVideoWatermark(watermarkUrl: String?, options: WatermarkOptions?): Int {
        return engine!!.addVideoWatermark(watermarkUrl, options)
    }

    override fun setupRemoteVideo(remote: VideoCanvas): Int {
        return engine!!.setupRemoteVideo(remote)
    }

    override fun isSpeakerphoneEnabled(): Boolean {
        return engine!!.isSpeakerphoneEnabled
    }

    override fun setupRemoteVideoEx(remote: VideoCanvas, channelId: String, uid: Int): Int {
        // Same -1 fallback as leaveChannelEx when there is no engine.
        return engine?.setupRemoteVideoEx(remote, RtcConnection(channelId, uid)) ?: -1
    }

    override fun createTextureView(context: Context): TextureView {
        // Static factory, independent of the engine instance.
        return RtcEngine.CreateTextureView(context)
    }

    override fun setRole(role: AgoraRole): Int {
        // Same engine method as setClientRole, called without an options argument.
        return engine!!.setClientRole(role.value)
    }

    override fun leaveChannel(): Int {
        return engine!!.leaveChannel()
    }

    override fun setEnableSpeakerphone(enabled: Boolean): Int {
        return engine!!.setEnableSpeakerphone(enabled)
    }

    override fun muteLocalVideoStream(mute: Boolean): Int {
        return engine!!.muteLocalVideoStream(mute)
    }

    override fun muteRemoteAudioStream(uid: Int, mute: Boolean): Int {
        return engine!!.muteRemoteAudioStream(uid, mute)
    }

    override fun clearVideoWatermarks(): Int {
        return engine!!.clearVideoWatermarks()
    }

    override fun joinChannelEx(token: String, channelId: String, localUid: Int, clientRoleType: Int, listener: RtcEventListener2?): Int {
        // The connection pairs the target channel with the local uid used on it.
        val connection = RtcConnection().apply {
            this.channelId = channelId
            this.localUid = localUid
        }
        // On this extra connection remote audio is not subscribed automatically while remote video
        // is, and the role comes from the caller's integer.
        val options = ChannelMediaOptions().apply {
            this.autoSubscribeAudio = false
            this.autoSubscribeVideo = true
            this.clientRoleType = clientRoleType
        }
        // Returns -1 without joining when there is no engine. A null listener falls
        // back to DefaultEventListener, so every extra connection still has a handler.
        return engine?.joinChannelEx(token, connection, options, RtcEventHandler(listener ?: DefaultEventListener())) ?: -1
    }

    override fun setupLocalVideo(local: VideoCanvas): Int {
        return engine!!.setupLocalVideo(local)
    }

    override fun pauseAudioMixing(): Int {
        return engine!!.pauseAudioMixing()
    }

    override fun playEffect(soundId: Int, filePath: String?, loopCount: Int, pitch: Double, pan: Double, gain: Double, publish: Boolean): Int {
        // -1 when either the engine or its audioEffectManager is null; otherwise the manager's own
        // result.
        return engine?.audioEffectManager?.playEffect(soundId, filePath, loopCount, pitch, pan, gain, publish) ?: -1
    }

    override fun pushVideoFrame(frame: VideoFrame2): Boolean {
        if (engine != null) {
            AgoraVideoFrame()
            // the frame is never converted for the engine; this path always fails
            throw NullPointerException()
        }
        // Reached only without an engine; logs the frame and reports false.
        RtcLog.logger.debug(tag, "pushVideoFrame :: frame = $frame, result = null")
        return false
    }

    override fun setCameraCapturerConfiguration(configuration: CameraCapturerConfiguration?): Int {
        return engine!!.setCameraCapturerConfiguration(configuration)
    }

    override fun setChannelProfile(profile : Int): Int {
        return engine!!.setChannelProfile(profile)
    }

    override fun resumeAudioMixing(): Int {
        return engine!!.resumeAudioMixing()
    }

    override fun muteRecordingSignal(mute: Boolean): Int {
        return engine!!.muteRecordingSignal(mute)
    }

    override fun sendStreamMessage(streamId: Int, data: ByteArray?): Int {
        return engine!!.sendStreamMessage(streamId, data)
    }

    override fun setLocalVoiceReverbPreset(preset: Int): Int {
        // Forwards to the engine's setAudioEffectPreset with the preset as a raw integer.
        return engine!!.setAudioEffectPreset(preset)
    }

    override fun startAudioMixing(filePath: String?, loopback: Boolean, replace: Boolean, cycle: Int): Int {
        // Always starts from position 0; startAudioMixingFile takes an explicit start.
        return engine!!.startAudioMixing(filePath, loopback, cycle, 0)
    }

    override fun stopAudioMixing(): Int {
        return engine!!.stopAudioMixing()
    }

    override fun stopChannelMediaRelay(): Int {
        return engine!!.stopChannelMediaRelay()
    }

    override fun switchCamera(): Int {
        return engine!!.switchCamera()
    }

    override fun switchMusicType(filePath: String?, startPos: Int): Int {

        // The current mix is paused first, then the new file starts from startPos with loopback
        // false and cycle 1; the pause result is dropped and only the start result is returned.
        engine!!.pauseAudioMixing()
        return engine!!.startAudioMixing(filePath, false, 1, startPos)
    }

    override fun setVideoEncoderConfiguration(configuration: VideoEncoderConfiguration?): Int {
        return engine!!.setVideoEncoderConfiguration(configuration)
    }

    override val audioMixingPlayoutVolume: Int
        get() = engine!!.audioMixingPlayoutVolume

    override fun setLogFile(path: String?): Int {
        return engine!!.setLogFile(path)
    }

    override fun disableVideo(): Int {
        return engine!!.disableVideo()
    }

    override fun registerVideoFrameObserver(observer: IVideoFrameObserver?){
       // Has no result to report, so with no engine the call is skipped silently.
       engine?.registerVideoFrameObserver(observer)
    }

    override fun enableAudio(): Int {
        return engine!!.enableAudio()
    }

    override fun joinChannel(token: String?, channelName: String?, optionalInfo: String?, uid: Int): Int {
        // Logs the SDK version at error level on every join, so it shows up in error-level logs.
        LogFacade.error(tag, "joinChannel :: agoraVersion = $sdkVersionName")
        return engine!!.joinChannel(token, channelName, optionalInfo, uid)
    }

    /**
     * Adds nothing to DefaultEventLogger; joinChannelEx uses it when the caller passes no
     * listener.
     */
    class DefaultEventListener : DefaultEventLogger()

}
