/*
 * Contract for uploading feedback text with optional images and a video path.
 */
package app.member.repo2

import android.net.Uri
import member.model.FeedbackResult

interface MediaUploadRepo {
    suspend fun uploadFeedback(imgList: List<Uri>?, videoPath: String?, content: String?): FeedbackResult<Boolean>
}
