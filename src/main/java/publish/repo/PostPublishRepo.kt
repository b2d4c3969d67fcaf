/*
 * Suspending contract for publishing a post and for loading a QA guide by id.
 */
package publish.repo

import android.net.Uri
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.publish.ui.publish.bean.QAGuideBean
import post.state.PostResult

interface PostPublishRepo {

    /**
     * Any of the three inputs may be null.
     */
    suspend fun publishPost(
        imgList: List<Uri>?,
        videoPath: String?,
        content: String?,
        postType: Int,
    ): PostResult<Post>

    suspend fun fetchQAGuide(id: Int): QAGuideBean
}
