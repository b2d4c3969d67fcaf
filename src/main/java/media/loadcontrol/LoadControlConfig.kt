package media.loadcontrol

/**
 * load 控制配置
 */
data class LoadControlConfig(
    val enable: Boolean = false,
    val minBufferMs: Int = 1000,
    val maxBufferMs: Int = 10_000,
    val bufferForPlaybackMs: Int = 1000,
    val bufferForPlaybackAfterReBufferMs: Int = 1000,
    val multiPlayMode: Boolean = false
)
