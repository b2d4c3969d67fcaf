/*
 * Result of loading posts: either a post list or a failure message.
 */
package moment.state

import com.jalralio.feature.moment.common.bean.Post

sealed class PostState {
    class Success(val posts: List<Post>) : PostState()
    class Failure(val message: String) : PostState()
}
