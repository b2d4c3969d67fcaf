/*
 * Models a post list screen as empty, failed with a message, or loaded posts.
 */
package app.moment

import com.jalralio.feature.moment.common.bean.Post

sealed class PostListState{
    object EmptyState: PostListState()
    class ErrorState(val message: String): PostListState()
    class ResultsState(val list:List<Post>): PostListState()
}
