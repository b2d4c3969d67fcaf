/*
 * Reads a video's width and height from its metadata inside a block handed to ThreadUtils.execute
 * and passes them to callback. A missing or non-numeric value becomes 0, any Exception gives (0,
 * 0), and the retriever is released in finally.
 */
package app.util3

import app.concurrent.ThreadUtils
import android.media.MediaMetadataRetriever

object VideoSizeLoader {
    fun loadVideoSize(videoUrl: String, callback: (Int, Int) -> Unit) {
        ThreadUtils.execute {
            val metadataRetriever = MediaMetadataRetriever()
            try {
                metadataRetriever.setDataSource(videoUrl, HashMap<String, String>())
                val width =
                    metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                val videoWidth = width?.toIntOrNull() ?: 0
                val height = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                val videoHeight = height?.toIntOrNull() ?: 0
                ///回调
                callback(videoWidth, videoHeight)
            } catch (e: Exception) {
                // If callback itself throws an Exception inside the try, it is invoked a second
                // time here with (0, 0).
                callback(0, 0)
            } finally {
                try {
                    metadataRetriever.release()
                } catch (e: Exception) {
                }
            }
        }

    }
}
