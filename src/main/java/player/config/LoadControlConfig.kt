package player.config

/**
 * All durations are milliseconds; the defaults give a 1 s minimum and a 10 s maximum buffer.
 */
data class LoadControlConfig(
    val enable: Boolean = true,
    /**
     * 当前可以用于播放的最小缓存量，从当前缓冲区开始
     *
     * 最小播放缓存阈值（Minimum buffered media duration,）
     */
    val minBufferMs: Int = 1000,

    /**
     * 最大总缓存量
     */
    val maxBufferMs: Int = 10 * 1000,

    /**
     * 在开始/恢复播放（包括查找操作）后要缓冲的媒体持续时间 ,这些操作通常具有较低的默认最小更新持续时间。
     *
     * 起播最小缓存
     */
    val bufferForPlaybackMs: Int = 1000,

    /**
     * 从rebuffering恢复播放（播放停止显示音频）后要缓冲的媒体持续时间
     */
    val bufferForPlaybackAfterRebufferMs: Int = 1000,
)
