/*
 * Holds the settings for joining a channel; channelId and accessToken can be reassigned, while the
 * encoder, role and device settings are fixed at construction.
 */
package live.stream

data class JoinConfig(
        var channelId: String = "",
        var accessToken: String = "",
        val encoderConfig: EncoderConfig? = null,
        val backgroundVideoPlaceholder: String? = null,

        val isPresenter: Boolean = false,
        val processorType: String = "",
        val liveMode: Int = 0,
        val facing: Int = 0,
        val uid: Int = 0,

)
