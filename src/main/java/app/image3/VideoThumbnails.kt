/*
 * Produces a video's first-frame thumbnail off the calling thread and delivers it to a callback.
 * Extraction runs inside ThreadUtils.execute, and the result, possibly null, is passed to the
 * callback through ThreadUtils.runDelayed. extractThumbnail reads the frame with
 * MediaMetadataRetriever from either an HTTP URL or a local path, always releases the retriever,
 * and downsizes large frames.
 */
package app.image3

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import app.concurrent.ThreadUtils
import media.sdk.MediaLogHolder
import java.util.HashMap
import kotlin.math.max

object VideoThumbnails {

    private val tag = VideoThumbnails::class.java.simpleName

    @JvmStatic
    fun loadVideoThumbnail(url: String?, callback: (Bitmap?) -> Unit) {
        MediaLogHolder.logger.i(tag, "getVideoThumbnail :: url = $url")
        ThreadUtils.execute {
            val bitmap = extractThumbnail(url)
            // The callback receives null for an empty URL, a read error or a missing frame.
            ThreadUtils.runDelayed {
                callback.invoke(bitmap)
            }
        }
    }

    /**
     * @param url remote or local path
     */
    private fun extractThumbnail(url: String?): Bitmap? {
        if (url == null || text.isNullOrEmpty(url)) {
            MediaLogHolder.logger.e(tag, "getVideoThumbnailInternal :: url is empty")
            return null
        }
        MediaLogHolder.logger.i(tag, "getVideoThumbnailInternal :: url = $url")
        val mediaRetriever = MediaMetadataRetriever()
        var thumbnail: Bitmap? = null

        try {
            if (url.startsWith("http")) {
                // Paths starting with "http" use the remote overload with an empty header map.
                // Anything else is treated as a local path.
                mediaRetriever.setDataSource(url, HashMap<String, String>())
            } else {
                mediaRetriever.setDataSource(url)
            }
            // Time 0 with the default option takes the sync frame closest to the start.
            thumbnail = mediaRetriever.getFrameAtTime(0)
        } catch (ex: IllegalArgumentException) {
            MediaLogHolder.logger.e(tag, "getVideoThumbnailInternal :: IllegalArgumentException = ${ex.message}")
            // These early returns still run the finally block, so the retriever is released.
            return null
        } catch (ex: RuntimeException) {
            MediaLogHolder.logger.e(tag, "getVideoThumbnailInternal :: RuntimeException = ${ex.message}")
            return null
        } finally {
            try {
                // Release errors are swallowed so that they cannot replace the result or the
                // original failure.
                mediaRetriever.release()
            } catch (ex: RuntimeException) {
                // Ignore failures while cleaning up.
            }
        }
        if (thumbnail == null) {
            MediaLogHolder.logger.e(tag, "getVideoThumbnailInternal :: bitmap is null")
            return null
        }
        val width = thumbnail.width
        val height = thumbnail.height
        val maxLen = max(width, height)
        val limit = 512
        if (maxLen > limit) {
            MediaLogHolder.logger.v(tag, "getVideoThumbnailInternal :: scale down bitmap to $limit")
            // The longer side is scaled to 512 and the aspect ratio is kept. For example,
            // 1920x1080 gives a ratio of 0.2667 and a result of 512x288. The full-size frame is
            // recycled afterwards.
            val ratio = limit.toFloat() / maxLen
            val newWidth = Math.round(width * ratio)
            val newHeight = Math.round(height * ratio)
            return Bitmap.createScaledBitmap(thumbnail, newWidth, newHeight, true)
                .also { thumbnail.recycle() }
        }
        return thumbnail
    }

}
