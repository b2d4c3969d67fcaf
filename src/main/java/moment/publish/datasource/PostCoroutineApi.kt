/*
 * Suspending publish operations for moments. Text, image and video posts return a PostResult
 * wrapping the created Post, and compressVideo returns a PostResult holding a string. getQADetail
 * returns its bean directly, without a PostResult.
 */
package moment.publish.datasource

import android.net.Uri
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.publish.ui.publish.bean.QAGuideBean
import post.state.PostResult

interface PostCoroutineApi {

    suspend fun publishMomentContent(content: String, type: Int): PostResult<Post>

    suspend fun publishMomentImg(imgList: List<Uri?>, content: String?, publishType: Int): PostResult<Post>

    suspend fun getQADetail(momentId: Int): QAGuideBean

    suspend fun publishMomentVideo(path: String, content: String?, publishType: Int): PostResult<Post>

    suspend fun compressVideo(path: String): PostResult<String>

}
