/*
 * Sends feedback through FeedbackDataSource along exactly one path chosen from the inputs: images
 * when the list is non-empty, else a video upload followed by a publish with the returned cover
 * value, else plain text. Images win when both images and a video path are given.
 */
package app.member.repo2

import android.net.Uri
import log.Logger as LoggerFactory
import feedback.FeedbackDataSource
import member.model.FeedbackResult

class FeedbackUploadRepoImpl(private val dataSource: FeedbackDataSource) : MediaUploadRepo {
    private val TAG = FeedbackUploadRepoImpl::class.java.simpleName
    override suspend fun uploadFeedback(
        imgList: List<Uri>?,
        videoPath: String?,
        content: String?
    ): FeedbackResult<Boolean> {
        // Logs all three inputs at verbose level before any branch runs.
        LoggerFactory.getLogger().verbose(TAG, "publishMoment imgList: $imgList, videoPath: $videoPath, content: $content")
        if (!imgList.isNullOrEmpty()) {
            // 图片上传动态
            return dataSource.publishImages(imgList, content)
        } else if (videoPath != null && videoPath.isNotEmpty()) {
            // 上传视频
            val videoResult = dataSource.uploadVideo(videoPath)
            // A failed video upload stops here, and its error is returned without publishing.
            if (!videoResult.isSuccess) {
                return FeedbackResult(
                    isSuccess = false,
                    error = videoResult.error
                )
            }
            // A null upload result is published as an empty string.
            val coverImg = videoResult.data ?: ""
            // 上传动态
            return dataSource.publish(coverImg, content)
        } else {
            // 纯文本动态
            return dataSource.publishText(content ?: "")
        }
    }

}
