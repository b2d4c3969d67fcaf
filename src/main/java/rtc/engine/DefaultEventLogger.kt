/*
 * Implements RtcEventListener2 as a logging base that subclasses extend to react to RTC engine
 * events, overriding only the callbacks they need. Most callbacks here have empty bodies. Join,
 * rejoin, leave, remote user join and offline, role change, connection loss, first local frame,
 * first decoded remote frame and errors each write one line through RtcLog.f, and audio-mixing
 * state changes go through RtcLog.i. Every line is tagged with className, so changing that tag
 * between events changes where later lines are filed.
 */
package rtc.engine

import android.graphics.Rect
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.UserInfo
import rtc.RtcLog
import sdk.error.ErrorMessages

/**
 * Kept open, and since Kotlin overrides stay open unless marked final, a subclass can replace any
 * callback and call super to keep the log line.
 */
open class DefaultEventLogger : RtcEventListener2 {
    @JvmField
    var className: String = javaClass.simpleName

    /**
     * Reads className at each call rather than caching it, so it follows any reassignment.
     */
    fun logTag(): String = className

    /**
     * An empty body like this makes the event a no-op unless a subclass overrides it.
     */
    override fun onLastmileProbeResult(result: IRtcEngineEventHandler.LastmileProbeResult?) {
    }

    override fun onLastmileQuality(quality: Int) {
    }

    override fun onLocalVideoStats(stats: IRtcEngineEventHandler.LocalVideoStats?) {
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
    }

    override fun onLocalPublishFallbackToAudioOnly(isFallbackOrRecover: Boolean) {
    }

    override fun onMediaEngineLoadSuccess() {
    }

    override fun onMediaEngineStartCallSuccess() {
    }

    override fun onNetworkTypeChanged(type: Int) {
    }

    override fun onVideoStopped() {
    }

    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
    }

    override fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
    }

    override fun onRequestToken() {
    }

    override fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {
    }

    override fun onTranscodingUpdated() {
    }

    override fun onStreamInjectedStatus(url: String?, uid: Int, status: Int) {
    }

    override fun onStreamMessageError(
        uid: Int,
        streamId: Int,
        error: Int,
        missed: Int,
        cached: Int,
    ) {
    }

    override fun onUserEnableLocalVideo(uid: Int, enabled: Boolean) {
    }

    override fun onUserInfoUpdated(uid: Int, userInfo: UserInfo?) {
    }

    override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
    }

    override fun onConnectionLost() {
        RtcLog.f(className, "onConnectionLost ::   ", true)
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
    }

    override fun onCameraExposureAreaChanged(rect: Rect?) {
    }

    override fun onCameraFocusAreaChanged(rect: Rect?) {
    }

    override fun onVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {
    }

    override fun onFirstRemoteAudioDecoded(uid: Int, elapsed: Int) {
    }

    override fun onRemoteAudioTransportStats(uid: Int, delay: Int, lost: Int, rxKBitRate: Int) {
    }

    override fun onAudioEffectFinished(soundId: Int) {
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        RtcLog.f(className, "onUserJoined :: uid = $uid, elapsed = $elapsed", true)
    }

    override fun onFirstLocalAudioFrame(elapsed: Int) {
    }

    override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
    }

    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
    }

    override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
    }

    override fun onRemoteVideoTransportStats(uid: Int, delay: Int, lost: Int, rxKBitRate: Int) {
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        RtcLog.f(
            className,
            "onClientRoleChanged :: oldRole = $oldRole, newRole = $newRole",
            true
        )
    }

    override fun onLocalVideoStateChanged(state: Int, error: Int) {
    }

    override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
        RtcLog.f(
            className,
            "本地视频第一帧已显示-onFirstLocalVideoFrame ::width = $width,height = $height,elapsed = $elapsed",
            true
        )
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        RtcLog.f(className, "onUserOffline :: uid = $uid, reason = $reason", true)
    }

    override fun onConnectionInterrupted() {
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
    }

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        RtcLog.f(className, "收到第一帧远程视频流并解码成功-onFirstRemoteVideoDecoded :: uid = $uid," +
                "width = $width,height = $height,elapsed = $elapsed", true)
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        RtcLog.f(
            className,
            "onJoinChannelSuccess :: uid = $uid,channel = $channel,elapsed = $elapsed",
            true
        )
    }

    override fun onAudioTransportQuality(uid: Int, delay: Int, lost: Int, quality: Int) {
    }

    override fun onAudioMixingFinished() {
    }

    /**
     * The only callback here logged at info level through RtcLog.i, and without the extra true
     * argument that every RtcLog.f call in this class passes.
     */
    override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
        RtcLog.i(className, "onAudioMixingStateChanged :: state = $state, errorCode = $errorCode")
    }

    override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
    }

    override fun onChannelMediaRelayEvent(code: Int) {
    }

    /**
     * Logs the raw code alongside the text ErrorMessages.describe gives for it, so the number is
     * kept even if that text is vague; nothing else reacts to the error here.
     */
    override fun onError(err: Int) {
        RtcLog.f(
            className,
            "onError :: $err,err msg = ${ErrorMessages.describe(err)}",
            true
        )
    }

    /**
     * Overload without rotation, next to the four-argument one; both are empty, so a subclass that
     * needs size changes must override the variant that actually gets called.
     */
    override fun onVideoSizeChanged(uid: Int, width: Int, height: Int) {}

    override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        RtcLog.f(
            className,
            "onRejoinChannelSuccess :: channel = $channel, uid = $uid, elapsed = $elapsed", true
        )
    }

    override fun onAudioRouteChanged(route: Int) {
    }

    override fun onAudioVolumeIndication(
        speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?,
        totalVolume: Int
    ) {
    }

    /**
     * stats goes into the message through its toString, and a null stats prints as the word null
     * instead of failing.
     */
    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
        RtcLog.f(className, "onLeaveChannel::$stats", true)
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int) {
    }

    override fun onStreamPublished(arg1: Int, arg2: Int, arg3: Int, arg4: Int) {
    }

    override fun onUserEnableVideo(uid: Int, enabled: Boolean) {
    }

    override fun onLocalAudioMuted(uid: Int, muted: Boolean) {
    }

    override fun onCameraReady() {
    }

    override fun onLocalAudioStats(stats: IRtcEngineEventHandler.LocalAudioStats?) {
    }

    override fun onLocalUserRegistered(uid: Int, userAccount: String?) {
    }

    override fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats?) {
    }
}
