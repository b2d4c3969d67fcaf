/*
 * Contract for loading a moment's like list, with paging restarted on refresh.
 */
package app.moment.like

import postlike.ui.PostLikeListState

interface PostLikeListRepo {
    suspend fun getPostLikeList(momentId: String, isRefresh: Boolean): PostLikeListState
}
