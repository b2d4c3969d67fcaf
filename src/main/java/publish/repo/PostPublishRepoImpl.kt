/*
 * Publishes a post by choosing one data-source call: images first, then a video that must pass
 * compressVideo before upload, else plain text.
 */
package publish.repo

import android.net.Uri
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.publish.ui.publish.bean.QAGuideBean
import moment.publish.datasource.PostCoroutineApi
import app.log4.LoggerProvider
import post.state.PostResult

class PostPublishRepoImpl(private val dataSource: PostCoroutineApi) : PostPublishRepo {

    private val tag = PostPublishRepoImpl::class.java.simpleName

    override suspend fun fetchQAGuide(id: Int): QAGuideBean {
        return dataSource.getQADetail(id)
    }

    override suspend fun publishPost(
        imgList: List<Uri>?,
        videoPath: String?,
        content: String?,
        postType: Int,
    ): PostResult<Post> {
        LoggerProvider.get().v(tag, "publishMoment imgList: $imgList, videoPath: $videoPath, content: $content")
        // 图文
        if (!imgList.isNullOrEmpty()) {
            // A non-empty image list wins, so any videoPath passed alongside it is ignored.
            return dataSource.publishMomentImg(imgList, content, postType)
        }
        // A null or empty videoPath falls through to the text branch, where null content becomes
        // an empty string.
        if (!videoPath.isNullOrEmpty()) {
            // 视频, 需要先check一下视频
            val checkContentResult = dataSource.compressVideo(videoPath)
            // On failure the compression error is forwarded and no video upload is attempted.
            if (checkContentResult.isSuccess.not()) {
                return PostResult(isSuccess = false, error = checkContentResult.error)
            }
            // A successful result with null data sends an empty path.
            val videoPostResult = dataSource.publishMomentVideo(
                checkContentResult.data ?: "",
                content,
                postType
            )
            return videoPostResult
        } else {
            // 纯文本
            return dataSource.publishMomentContent(content ?: "", postType)
        }
    }

}
