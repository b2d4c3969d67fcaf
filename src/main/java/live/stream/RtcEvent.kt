package live.stream

/**
 * An event of the RTC channel, as `rtc2.RtcDataSourceImpl` reports it from the engine's callbacks
 * (`getRtcEvents`); user ids are the encoded member ids.
 */
sealed class RtcEvent {
    object RejoinSuccess : RtcEvent()
    object Reconnecting : RtcEvent()
    object Reconnect : RtcEvent()
    object FirstLocalVideoFrame : RtcEvent()
    class FirstRemoteVideoFrame(val userId: String?) : RtcEvent()
    class StreamMessage(val value: Int) : RtcEvent()
    class AudioMixingState(val state: Int, val reason: Int) : RtcEvent()
    class UserJoined(val userId: String) : RtcEvent()
    class UserOffline(val userId: String, val reason: Int) : RtcEvent()
    object ClientRoleChanged : RtcEvent()
    object ClientRoleChangedDelay : RtcEvent()
    object LocalVideoState : RtcEvent()
    object LocalVideoStateFailed : RtcEvent()
    class JoinChannel(val channelId: String, val accessToken: String, val uid: Int) : RtcEvent()
}
