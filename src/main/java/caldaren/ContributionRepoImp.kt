/*
 * Fetches a room's daily gift ranking through ContributionApi, maps each member into a
 * ContributionBean with null text replaced by empty strings, and wraps the ranked list in a
 * ContributionState.
 */
package caldaren

import contribution.ContributionState
import contribution.ContributionBean

class ContributionRepoImpl(
    private val api: ContributionApi
) : ContributionRepo {
    override suspend fun getContributionList(roomId: Long): ContributionState {
        val response = api.getDailyGiftRank(roomId).await()

        val infoList = if (response != null && response.isSuccess) {
            response.data?.map { item ->
                ContributionBean(
                    memberId = item.encrypt_member_id ?: "",
                    nickname = item.nickname ?: "",
                    isFollow = item.has_follow,
                    avatar = item.avatar ?: "",
                    score = item.score ?: "",
                    effect = item.effect
                )
            } ?: emptyList()
        } else {
            emptyList()
        }

        // A null response, a failed call or null data all end here as Empty, not as an error
        // state.
        return if (infoList.isEmpty()) {
            ContributionState.Empty
        } else {
            ContributionState.Success(assignRanks(infoList))
        }
    }

    //设置排名
    fun assignRanks(list: List<ContributionBean>): List<ContributionBean> {
        // Ranks start at 1 in list order; onEach sets number on each bean in place and returns the
        // same list, so three items get 1, 2, 3.
        var rank = 1
        return list.onEach { info ->
            info.number = rank
            rank += 1
        }
    }
}
