/*
 * Declares the real-time engine's callbacks with empty default bodies, so a listener overrides
 * only the ones it needs. Names and parameters follow the Agora IRtcEngineEventHandler callbacks,
 * with most engine objects and arrays made nullable. A few names exist as overloads with different
 * parameter counts; each overload is a separate method.
 */
package rtc.engine

import android.graphics.Rect
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.UserInfo

/**
 * The engine callbacks the wrapper hands on (see RtcEventHandler). Every callback has an empty
 * default body; DefaultEventLogger logs a few of them.
 */
interface RtcEventListener2 {
    /**
     * The probe result may be null, so check it before reading its fields.
     */
    fun onLastmileProbeResult(result: IRtcEngineEventHandler.LastmileProbeResult?) {}

    fun onLastmileQuality(quality: Int) {}

    /**
     * The stats may be null. The same holds for every stats object below.
     */
    fun onLocalVideoStats(stats: IRtcEngineEventHandler.LocalVideoStats?) {}

    fun onUserMuteVideo(uid: Int, muted: Boolean) {}

    fun onLocalPublishFallbackToAudioOnly(isFallbackOrRecover: Boolean) {}

    fun onMediaEngineLoadSuccess() {}

    fun onMediaEngineStartCallSuccess() {}

    fun onNetworkTypeChanged(type: Int) {}

    fun onVideoStopped() {}

    fun onUserMuteAudio(uid: Int, muted: Boolean) {}

    fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {}

    /**
     * This callback warns that the token will soon expire, and onRequestToken reports that it
     * already has. A listener that renews tokens needs to handle both.
     */
    fun onTokenPrivilegeWillExpire(token: String?) {}

    fun onRequestToken() {}

    fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {}

    fun onTranscodingUpdated() {}

    fun onStreamInjectedStatus(url: String?, uid: Int, status: Int) {}

    fun onStreamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int) {}

    fun onUserEnableLocalVideo(uid: Int, enabled: Boolean) {}

    fun onUserInfoUpdated(uid: Int, userInfo: UserInfo?) {}

    fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {}

    fun onConnectionLost() {}

    fun onConnectionStateChanged(state: Int, reason: Int) {}

    fun onCameraExposureAreaChanged(rect: Rect?) {}

    fun onCameraFocusAreaChanged(rect: Rect?) {}

    /**
     * This overload has a three-argument twin without rotation. Overriding one does not receive
     * calls made to the other.
     */
    fun onVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {}

    fun onFirstRemoteAudioDecoded(uid: Int, elapsed: Int) {}

    fun onRemoteAudioTransportStats(uid: Int, delay: Int, lost: Int, rxKBitRate: Int) {}

    fun onAudioEffectFinished(soundId: Int) {}

    fun onUserJoined(uid: Int, elapsed: Int) {}

    fun onFirstLocalAudioFrame(elapsed: Int) {}

    fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {}

    fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {}

    /**
     * The data may be null.
     */
    fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {}

    fun onRemoteVideoTransportStats(uid: Int, delay: Int, lost: Int, rxKBitRate: Int) {}

    fun onClientRoleChanged(oldRole: Int, newRole: Int) {}

    fun onLocalVideoStateChanged(state: Int, error: Int) {}

    fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {}

    fun onUserOffline(uid: Int, reason: Int) {}

    fun onConnectionInterrupted() {}

    fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {}

    fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {}

    /**
     * The channel parameter is non-null, unlike most reference parameters here, so an
     * implementation can use it directly. onRejoinChannelSuccess has the same signature.
     */
    fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {}

    fun onAudioTransportQuality(uid: Int, delay: Int, lost: Int, quality: Int) {}

    fun onAudioMixingFinished() {}

    fun onAudioMixingStateChanged(state: Int, errorCode: Int) {}

    fun onChannelMediaRelayStateChanged(state: Int, code: Int) {}

    fun onChannelMediaRelayEvent(code: Int) {}

    fun onError(err: Int) {}

    /**
     * This is the three-argument overload. Calls to the four-argument version with rotation do not
     * reach an override of this one.
     */
    fun onVideoSizeChanged(uid: Int, width: Int, height: Int) {}

    fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {}

    fun onAudioRouteChanged(route: Int) {}

    /**
     * The speakers array may be null, so check it before iterating.
     */
    fun onAudioVolumeIndication(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {}

    fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {}

    /**
     * This two-argument overload is separate from the four-argument one that adds reason and
     * elapsed. Override the one the caller actually uses.
     */
    fun onRemoteVideoStateChanged(uid: Int, state: Int) {}

    /**
     * The parameters carry only positional names, so nothing here defines what they mean.
     */
    fun onStreamPublished(arg1: Int, arg2: Int, arg3: Int, arg4: Int) {}

    fun onUserEnableVideo(uid: Int, enabled: Boolean) {}

    fun onLocalAudioMuted(uid: Int, muted: Boolean) {}

    fun onCameraReady() {}

    fun onLocalAudioStats(stats: IRtcEngineEventHandler.LocalAudioStats?) {}

    fun onLocalUserRegistered(uid: Int, userAccount: String?) {}

    fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats?) {}

    /**
     * This four-argument overload does not forward to the two-argument version, or the reverse.
     */
    fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {}

    fun onLocalAudioStateChanged(state: Int, error: Int) {}

    fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {}
}
