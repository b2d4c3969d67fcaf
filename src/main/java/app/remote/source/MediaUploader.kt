package app.remote.source

import android.net.Uri

interface MediaUploader {
    /**
     * Returns whether the upload succeeded; tag and url may both be null.
     */
    suspend fun uploadMedia(uris: List<Uri>, tag: String?, url: String?): Boolean
}
