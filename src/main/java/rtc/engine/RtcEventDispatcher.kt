/*
 * Receives engine callbacks and passes each one on to every registered listener, in the order the
 * listeners were added. Callers register listeners with addHandler and drop them with
 * removeHandler or clearHandlers. The listener list is the only state, and it may change from any
 * thread, even while a callback is being passed on. Most callbacks write a log line first and then
 * forward their arguments unchanged. A few instead run the inherited DefaultEventLogger handling
 * before forwarding. Errors, successful joins and leaves also send an analytics event after the
 * listeners have run, tagged with the uid and service type from the shared RtcService when one
 * exists.
 */
package rtc.engine

import analytics.Analytics
import com.obrovan.core.rtc.RtcService
import io.agora.rtc2.IRtcEngineEventHandler.AudioVolumeInfo
import io.agora.rtc2.IRtcEngineEventHandler.LastmileProbeResult
import io.agora.rtc2.IRtcEngineEventHandler.LocalVideoStats
import io.agora.rtc2.IRtcEngineEventHandler.RemoteAudioStats
import io.agora.rtc2.IRtcEngineEventHandler.RemoteVideoStats
import io.agora.rtc2.IRtcEngineEventHandler.RtcStats
import java.util.concurrent.CopyOnWriteArrayList
import rtc.RtcLog
import sdk.error.ErrorMessages

class RtcEventDispatcher : DefaultEventLogger() {

  /**
   * Each forEach walks a snapshot of this copy-on-write list. A listener that adds or removes
   * handlers during dispatch therefore only affects later callbacks, and the loop never fails with
   * a concurrent modification error. Each write copies the whole backing array.
   */
  private val handlers = CopyOnWriteArrayList<RtcEventListener>()

  /**
   * There is no duplicate check. A listener added twice receives every callback twice, and a
   * single removeHandler call then removes only one of its entries.
   */
  fun addHandler(handler: RtcEventListener) {
    RtcLog.v(TAG, "addHandler :: handler = ${handler.javaClass.name}")
    handlers.add(handler)
  }

  /**
   * Drops every listener at once. Callbacks already iterating a snapshot still finish delivering
   * to the listeners that were in it.
   */
  fun clearHandlers() {
    RtcLog.v(TAG, "clearHandlers ::")
    handlers.clear()
  }

  fun removeHandler(handler: RtcEventListener) {
    // The contains check only controls whether the log line is written, since removing an absent
    // listener leaves the list unchanged anyway. Only the first matching entry is removed.
    if (handlers.contains(handler)) {
      RtcLog.v(TAG, "clearHandlers :: handler = ${handler.javaClass.name}")
      handlers.remove(handler)
    }
  }

  override fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {
    RtcLog.c(TAG, "onAudioQuality :: uid = $uid, quality = $quality, delay = $delay, lost = $lost")
    // Every forwarding loop runs on the calling thread. An exception thrown by one listener stops
    // delivery to the listeners after it and skips anything that follows in the method.
    handlers.forEach { it.onAudioQuality(uid, quality, delay, lost) }
  }

  override fun onLastmileQuality(quality: Int) {
    RtcLog.d(TAG, "onLastmileQuality :: quality = $quality")
    handlers.forEach { it.onLastmileQuality(quality) }
  }

  override fun onLastmileProbeResult(result: LastmileProbeResult?) {
    RtcLog.d(TAG, "onLastmileProbeResult ::")
    handlers.forEach { it.onLastmileProbeResult(result) }
  }

  override fun onRemoteAudioStats(stats: RemoteAudioStats?) {
    RtcLog.c(TAG, "onRemoteAudioStats ::")
    handlers.forEach { it.onRemoteAudioStats(stats) }
  }

  override fun onLocalVideoStats(stats: LocalVideoStats?) {
    RtcLog.c(TAG, "onLocalVideoStats ::")
    handlers.forEach { it.onLocalVideoStats(stats) }
  }

  override fun onRemoteVideoStats(stats: RemoteVideoStats?) {
    // With null stats every field prints as null, and null is still forwarded. The percent sign is
    // added only in the log text.
    RtcLog.c(
      TAG,
      "onRemoteVideoStats :: receiveBitrate = ${stats?.receivedBitrate}, " +
        "decodeFrameRate = ${stats?.decoderOutputFrameRate}, " +
        "renderFrameRate = ${stats?.rendererOutputFrameRate}, " +
        "packetLossRate = ${stats?.packetLossRate}%"
    )
    handlers.forEach { it.onRemoteVideoStats(stats) }
  }

  override fun onLocalVideoStateChanged(localVideoState: Int, error: Int) {
    RtcLog.d(TAG, "onLocalVideoStateChanged :: localVideoState = $localVideoState, error = $error")
    handlers.forEach { it.onLocalVideoStateChanged(localVideoState, error) }
  }

  override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
    RtcLog.d(TAG, "onRemoteVideoStateChanged :: uid = $uid, state = $state, reason = $reason, elapsed = $elapsed")
    handlers.forEach { it.onRemoteVideoStateChanged(uid, state, reason, elapsed) }
  }

  override fun onLocalAudioStateChanged(state: Int, error: Int) {
    // The inherited handling runs before any listener sees the state change. The connection and
    // relay callbacks below use the same order.
    super.onLocalAudioStateChanged(state, error)
    handlers.forEach { it.onLocalAudioStateChanged(state, error) }
  }

  override fun onConnectionStateChanged(state: Int, reason: Int) {
    super.onConnectionStateChanged(state, reason)
    handlers.forEach { it.onConnectionStateChanged(state, reason) }
  }

  override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
    super.onChannelMediaRelayStateChanged(state, code)
    handlers.forEach { it.onChannelMediaRelayStateChanged(state, code) }
  }

  override fun onError(err: Int) {
    // The error code is logged with its readable text from ErrorMessages, which is looked up again
    // for the analytics payload.
    RtcLog.e(TAG, "onError :: err = $err(${ErrorMessages.describe(err)})")
    handlers.forEach { it.onError(err) }
    // Analytics runs after the listeners, so a listener that throws prevents this event. With no
    // shared RtcService, uid becomes an empty string and service_type becomes unknown.
    Analytics.tracker().track("/core/rtc/on_error_event") {
      this["code"] = err.toString()
      this["msg"] = ErrorMessages.describe(err)
      this["uid"] = RtcService.getSharedInstance()?.getUid() ?: ""
      this["service_type"] = RtcService.getSharedInstance()?.getServiceType()?.getCode() ?: "unknown"
    }
  }

  override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
    RtcLog.d(TAG, "onJoinChannelSuccess :: channel = $channel, uid = $uid, elapsed = $elapsed")
    handlers.forEach { it.onJoinChannelSuccess(channel, uid, elapsed) }
    // Uses the channel and uid passed to the callback rather than the shared service's values.
    // Status is the fixed text success.
    Analytics.tracker().track("/core/rtc/join_channel_event") {
      this["channel_id"] = channel
      this["uid"] = uid.toString()
      this["service_type"] = RtcService.getSharedInstance()?.getServiceType()?.getCode() ?: "unknown"
      this["elapsed"] = elapsed.toString()
      this["status"] = "success"
    }
  }

  override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
    RtcLog.d(TAG, "onRejoinChannelSuccess :: channel = $channel, uid = $uid, elapsed = $elapsed")
    // Rejoins are logged and forwarded but send no analytics event.
    handlers.forEach { it.onRejoinChannelSuccess(channel, uid, elapsed) }
  }

  override fun onLeaveChannel(stats: RtcStats?) {
    RtcLog.d(TAG, "onLeaveChannel ::")
    handlers.forEach { it.onLeaveChannel(stats) }
    // The leave event carries no channel id. Uid and service type fall back the same way as in
    // onError.
    Analytics.tracker().track("/core/rtc/leave_channel_event") {
      this["uid"] = RtcService.getSharedInstance()?.getUid() ?: ""
      this["service_type"] = RtcService.getSharedInstance()?.getServiceType()?.getCode() ?: "unknown"
      this["status"] = "success"
    }
  }

  override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
    RtcLog.d(TAG, "onClientRoleChanged :: oldRole = $oldRole, newRole = $newRole")
    handlers.forEach { it.onClientRoleChanged(oldRole, newRole) }
  }

  override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
    // Only the payload size is logged, never its bytes. Null data logs as null.
    RtcLog.d(TAG, "onStreamMessage :: uid = $uid, streamId = $streamId, data = ${data?.size}")
    handlers.forEach { it.onStreamMessage(uid, streamId, data) }
  }

  override fun onStreamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int) {
    RtcLog.d(TAG, "onStreamMessageError :: uid = $uid, streamId = $streamId, error = $error, missed = $missed, cached = $cached")
    handlers.forEach { it.onStreamMessageError(uid, streamId, error, missed, cached) }
  }

  override fun onAudioRouteChanged(routing: Int) {
    RtcLog.d(TAG, "onAudioRouteChanged :: routing = $routing")
    handlers.forEach { it.onAudioRouteChanged(routing) }
  }

  override fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {
    RtcLog.d(TAG, "onRtmpStreamingStateChanged :: url = $url, state = $state, errCode =$errCode")
    handlers.forEach { it.onRtmpStreamingStateChanged(url, state, errCode) }
  }

  override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
    RtcLog.d(TAG, "onFirstLocalVideoFrame :: width = $width, height = $height, elapsed = $elapsed")
    handlers.forEach { it.onFirstLocalVideoFrame(width, height, elapsed) }
  }

  override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
    RtcLog.d(TAG, "onFirstRemoteVideoFrame :: uid = $uid, width = $width, height = $height, elapsed = $elapsed")
    handlers.forEach { it.onFirstRemoteVideoFrame(uid, width, height, elapsed) }
  }

  override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
    RtcLog.d(TAG, "onFirstRemoteVideoDecoded :: uid = $uid, width = $width, height = $height, elapsed = $elapsed")
    handlers.forEach { it.onFirstRemoteVideoDecoded(uid, width, height, elapsed) }
  }

  override fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int) {
    // Formats each speaker as uid:volume, joined by a comma and space. For example, speakers with
    // uid 0 at volume 120 and uid 42 at volume 30 give 0:120, 42:30. A null array prints as null.
    RtcLog.c(TAG, "onAudioVolumeIndication :: speakers = ${speakers?.joinToString(transform = AudioVolumeFormatter)}, totalVolume = $totalVolume")
    handlers.forEach { it.onAudioVolumeIndication(speakers, totalVolume) }
  }

  override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
    RtcLog.d(TAG, "onAudioMixingStateChanged :: state = $state, errorCode = $errorCode")
    handlers.forEach { it.onAudioMixingStateChanged(state, errorCode) }
  }

  override fun onRequestToken() {
    RtcLog.d(TAG, "onRequestToken ::")
    handlers.forEach { it.onRequestToken() }
  }

  override fun onUserJoined(uid: Int, elapsed: Int) {
    RtcLog.d(TAG, "onUserJoined :: uid = $uid, elapsed = $elapsed")
    handlers.forEach { it.onUserJoined(uid, elapsed) }
  }

  override fun onUserOffline(uid: Int, reason: Int) {
    RtcLog.d(TAG, "onUserOffline :: uid = $uid, reason = $reason")
    handlers.forEach { it.onUserOffline(uid, reason) }
  }

  override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
    RtcLog.c(TAG, "onNetworkQuality :: uid = $uid, txQuality = $txQuality, rxQuality = $rxQuality")
    handlers.forEach { it.onNetworkQuality(uid, txQuality, rxQuality) }
  }

  override fun onRtcStats(stats: RtcStats?) {
    // Logs the stats object's own string form, so the detail shown depends on its toString.
    RtcLog.c(TAG, "onRtcStats :: stats = $stats")
    handlers.forEach { it.onRtcStats(stats) }
  }

}

/**
 * File-private tag used by every log call in this dispatcher.
 */
private const val TAG = "RtcEventDispatcher"
