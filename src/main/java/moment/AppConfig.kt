package moment

import video.autoplay.VideoManagerFactory
import video.autoplay.VideoManagerFactoryImpl

/** The moments lists' settings: debug logging, video autoplay and the factory of their autoplay managers. */
object AppConfig {
    var isDebug: Boolean = false

    var isAutoPlay: Boolean = true

    private val videoManagerFactory: VideoManagerFactory = VideoManagerFactoryImpl()

    fun getVideoManagerFactory(): VideoManagerFactory = videoManagerFactory
}
