/*
 * Models a like-list screen as either still loading or holding rows.
 */
package postlike.ui

sealed class PostLikeListState {

    data object Loading : PostLikeListState()

    data class Success(val data: List<PostLikeListUIBean>) : PostLikeListState()
}
