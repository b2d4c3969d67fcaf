/*
 * Declares the contract for a real-time communication channel: suspend calls to join, leave, reset
 * and clear, plain calls for mute, camera, role, publishing and signals, and Flow getters for
 * observing the channel's state and events.
 */
package rtc2

import com.obrovan.data.live.datasource.rtc.bean.RoomRole
import kotlinx.coroutines.flow.Flow
import app.live.model2.LiveMember
import app.live.model2.RoomRtcState
import live.stream.JoinConfig
import live.stream.RtcEvent

interface RtcChannelController {
    /* RTC相关 */
    suspend fun joinChannel(member: LiveMember, joinConfig: JoinConfig, publish : Boolean = true, channelName : String = "", autoSubscribe : Boolean = true)
    /**
     * Passing no channelId gives null.
     */
    suspend fun leaveChannel(channelId: String? = null)

    suspend fun resetState()

    suspend fun clear()

    /* 和RTC相关 公共功能 */
    fun mute(muted: Boolean)

    fun switchCamera()

    /**
     * Unlike the other Flow getters, this one suspends, so even getting the flow needs a
     * coroutine.
     */
    suspend fun getRemoteUids() : Flow<Set<Int>>

    fun changeRole(role : RoomRole, firstChange :Boolean = true, enableVision : Boolean = true)


    fun getChannelName() : Flow<String>
    fun setUserId(userId : String)

    fun sendSignal(peer: String, seq: Long, content: String)

    fun getMuteState() : Flow<Boolean>


    fun startPreview()

    fun setPublished(member: LiveMember, isPub: Boolean)

    /**
     * Each emission pairs a String key with an Int level.
     */
    fun getVolumeLevels() : Flow<Pair<String, Int>>

    fun getConnectionState() : Flow<RoomRtcState>

    /* 音频相关功能 */
    fun setLocalAudioEnabled(enabled: Boolean) // 关闭或者开启本地音频

    fun getRtcEvents(): Flow<RtcEvent>

    fun operateVideo(b: Boolean)

    fun clearMasks()


    /**
     * Non-suspending, so it can be checked outside a coroutine.
     */
    fun isJoinChannelInvoked() : Boolean


}
