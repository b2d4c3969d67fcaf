/*
 * Loads the subscription list one page at a time and maps each entry to a SubscribeInfoBean, using
 * empty strings for missing fields. A page counter kept on the instance moves forward after each
 * non-empty result.
 */
package app.member.repo

import app.community.LoadState
import app.community.SubscribeInfoBean
import app.remote.source.UserStatusSource

class SubscribeListRepoImp(
    private val api: MemberApi
) : UserStatusSource {

    /**
     * Next page to request, starting at 1. It is shared across calls, and a refresh resets it.
     */
    private var page = 1

    override suspend fun fetchUserStatus(refresh: Boolean): LoadState {
        if (refresh) page = 1

        val response = api.getSubscriptionList(page)
        // A null response, a failed status or null data all give an empty list, which is still
        // returned as Success.
        val data = response.await()?.takeIf { it.isSuccess() }
            ?.data()
            ?.map {
                SubscribeInfoBean(
                    desc = it.desc ?: "",
                    isNewPost = it.new_post,
                    memberId = it.member?.id.orEmpty(),
                    memberNickname = it.member?.nickname.orEmpty(),
                    memberAvatar = it.member?.avatar.orEmpty()
                )
            } ?: emptyList()

        // Only move to the next page when the current one returned items
        if (data.isNotEmpty()) page++

        return LoadState.Success(data)
    }
}
