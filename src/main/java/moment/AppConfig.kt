package moment

import video.autoplay.VideoManagerFactory
import video.autoplay.VideoManagerFactoryImpl

/** The moments lists' settings: debug logging, video autoplay and the factory of their autoplay managers. */
object AppConfig {
    var isDebug: Boolean = false

    var isAutoPlay: Boolean = true

    private val videoManagerFactory: VideoManagerFactory = VideoManagerFactoryImpl()

    fun getVideoManagerFactory(): VideoManagerFactory = videoManagerFactory

    private val emojiConfig = EmojiConfig()

    fun emojiConfig(): EmojiConfig = emojiConfig

    /** The comment input's row of commonly used emojis; none unless set. */
    class EmojiConfig(var emojis: ArrayList<String>? = null) {
        fun emojiList(): ArrayList<String>? = emojis
    }
}
