/*
 * Four UI states for sending a post: Success may carry a null Post, and Error may carry a null
 * message.
 */
package post.state

import com.jalralio.feature.moment.common.bean.Post

/**
 * 发送朋友圈结果状态
 */
sealed class PostState {
    object Idle : PostState()

    object Loading : PostState()

    data class Success(val data: Post?) : PostState()

    data class Error(val msg: String?) : PostState()
}
