/*
 * Supplies a fixed path fragment, starting with the file separator, for the video cache.
 */
package video.cache

import java.io.File

/**
 * 视频缓存信息
 */
object ExoVideoCachePath {
    /**
     * 本地视频缓存路径
     */
    private val cachePath: String = File.separator + "exo_video_cache"
    fun getCachePath(): String {
        return cachePath
    }
}
