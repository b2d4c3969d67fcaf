/*
 * Post list state: loaded posts, or a status with a success flag and error text.
 */
package app.moment.state

import com.jalralio.feature.moment.common.bean.Post

sealed class PostListState {
    class Loaded(val posts: List<Post>) : PostListState()
    class Status(val success: Boolean, val error: String) : PostListState()
}
