/*
 * Bundles what one channel join needs: id, token, role, nested audio and video settings, and extra
 * attributes.
 */
package rtc.config

import com.obrovan.core.rtc.constant.AgoraRole

/**
 * Only channelId and accessToken are required, and pushUrl is the only var, so it can be set after
 * construction.
 */
data class ChannelConfig(
    val channelId: String,
    val accessToken: String,
    var pushUrl: String = "",
    val role: AgoraRole = AgoraRole.AUDIENCE,
    val video: VideoConfig = VideoConfig(),
    val audio: AudioConfig = AudioConfig(),
    val newRoom: Boolean = false,
    val source: String = "",
    val scenario: String = "",
    val saveModel: Boolean = false,
    val attributes: Map<String, Any> = mapOf<String, Any>(),
    val defaultToSpeaker: Boolean = true,
)
