/*
 * Read-only audio settings with defaults, nested inside ChannelConfig.
 */
package rtc.config

import com.obrovan.core.rtc.config.AudioProfile
import com.obrovan.core.rtc.config.AudioScenario

data class AudioConfig @JvmOverloads constructor(
    val enable: Boolean = true,
    val bitrate: Int = 0,
    val mute: Boolean = false,
    val profile: AudioProfile = AudioProfile.DEFAULT,
    val scenario: AudioScenario = AudioScenario.DEFAULT,
    val cdnConfig: CdnConfig? = null
)
