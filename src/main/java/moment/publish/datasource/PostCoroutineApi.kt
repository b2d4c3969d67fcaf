package moment.publish.datasource

import android.net.Uri
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.publish.ui.publish.bean.QAGuideBean
import post.state.PostResult

/**
 * The publish calls and checkContent wrap their outcome in PostResult. getQAGuide returns its bean
 * unwrapped.
 */
interface PostCoroutineApi {

    suspend fun publishText(content: String, category: String, questionId: Int): PostResult<Post>

    suspend fun publishImages(images: List<Uri>, category: String, questionId: Int): PostResult<Post>

    suspend fun getQAGuide(questionId: Int): QAGuideBean

    /**
     * Unlike publishText, this takes no category argument.
     */
    suspend fun publishQuestionText(content: String, questionId: Int): PostResult<Post>

    suspend fun checkContent(content: String): PostResult<String>

}
