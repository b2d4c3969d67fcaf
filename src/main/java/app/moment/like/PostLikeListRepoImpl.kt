/*
 * Loads pages of a moment's likers through PostLikeListApi and maps each response into
 * PostLikeListUIBean rows wrapped in a Success state. A cursor kept between calls makes each call
 * fetch the page after the one before, until a refresh resets it.
 */
package app.moment.like

import com.obrovan.base.network.legacy.ApiService
import postlike.ui.PostLikeListState
import postlike.ui.PostLikeListUIBean
import text.isNullOrEmpty

class PostLikeListRepoImpl: PostLikeListRepo {
    /**
     * Paging cursor shared across calls; zero asks for the first page.
     */
    private var lastLikeId = 0
    override suspend fun getPostLikeList(momentId: String, isRefresh: Boolean): PostLikeListState {
        if (isRefresh) {
            lastLikeId = 0
        }

        val response = ApiService.createService(PostLikeListApi::class.java).fetchPostLikeList(momentId, lastLikeId).execute()
        if (response != null && response.isSuccess) {
            val data = response.data
            if (!response.data?.list.isNullOrEmpty()) {
                // The cursor moves only when the page had rows, so an empty page keeps the last
                // position; a missing last_like_id resets it to 0.
                lastLikeId = data?.last_like_id ?: 0
            }

            // Missing strings become empty, and the conversation flag is true only for a non-empty
            // id other than "0".
            val list = data?.list?.map {
                PostLikeListUIBean(
                    it.encrypt_member_id ?: "",
                    it.avatar_url ?: "",
                    it.nickname ?: "",
                    it.like_detail ?: "",
                    it.created_at.toString(),
                    it.has_follow,
                    it.conversation_id != null && !it.conversation_id.isNullOrEmpty() && it.conversation_id != "0",
                    it.conversation_id ?: "",
                    it.sex,
                    it.age
                )
            }?: emptyList()
            return PostLikeListState.Success(list)
        }

        // A null or failed response still yields Success with no rows and leaves the cursor
        // unchanged.
        return PostLikeListState.Success(emptyList())
    }

}
