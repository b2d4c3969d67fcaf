package app.remote.source

import android.net.Uri

interface MediaUploader {
    /**
     * Returns whether the post was published; images win over a video, and with neither the text alone is posted.
     */
    suspend fun uploadMedia(imgList: List<Uri?>?, videoPath: String?, content: String?): Boolean
}
