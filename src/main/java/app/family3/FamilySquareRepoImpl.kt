/*
 * Serves the family square from the remote family API. Each method awaits one call. On success,
 * each FamilyInfoResp bean is mapped into a FamilyInfo2, with null strings replaced by empty
 * strings and null lists by empty lists. A null or failed response becomes an error state carrying
 * the response message, or an empty one.
 */
package app.family3

import app.minevex.ActionState
import app.minevex.ItemsState
import app.minevex.ListState
import com.jalralio.feature.message.family.repo.datasource.bean.FamilyInfoResp
import family.FamilyInfo2
import family.remote.FamilyApi

class FamilySquareRepoImpl(
    private val familyApi: FamilyApi
) : FamilySquareRepo {

    override suspend fun applyFamily(familyId: Int): ActionState {
        // Only success or failure is reported; no data from the response is read.
        val response = familyApi.createApply(familyId).await();
        return if (response?.isSuccess == true) {
            ActionState.ActionSuccess()
        } else {
            ActionState.ActionError(response?.message ?: "")
        }
    }

    override suspend fun getRecommendList(
        page: Int
    ): ItemsState {
        val response = familyApi.fetchSquareList(page).await();
        return if (response?.isSuccess == true) {
            val data = response.data
            // Missing data or a missing list gives ItemsLoaded with an empty list, not an error.
            val familyList = data?.list?.map { bean: FamilyInfoResp ->
                FamilyInfo2(
                    id = bean.id,
                    name = bean.name,
                    avatarUrl = bean.avatar_url ?: "",
                    memberCount = bean.member_count,
                    prestige = bean.prestige ?: "",
                    announcement = bean.announcement ?: "",
                    medalUrl = bean.medal_url ?: "",
                    sponsorUrl = bean.sponsor_url ?: "",
                    nationFlags = bean.nation_flags ?: "",
                    backgroundUrl = bean.background_url ?: "",
                    applyStatus = bean.apply_status,
                    conversationId = bean.conversation_id ?: "",
                    femalePercent = bean.female_percent ?: "",
                    avatars = bean.member_avatars ?: emptyList(),
                    activityList = bean.activity_list ?: emptyList(),
                )
            } ?: emptyList()
            ItemsState.ItemsLoaded(familyList)
        } else {
            ItemsState.ItemsError(response?.message ?: "")
        }
    }

    override suspend fun familyMine(): ListState {
        val response = familyApi.fetchSquarePage().await();

        return if (response?.isSuccess == true) {
            val data = response.data
            // Uses the same field mapping as getRecommendList, except that applyStatus is not
            // passed.
            val myFamilyList = data?.my_family?.map { bean: FamilyInfoResp ->
                FamilyInfo2(
                    id = bean.id,
                    name = bean.name,
                    avatarUrl = bean.avatar_url ?: "",
                    memberCount = bean.member_count,
                    prestige = bean.prestige ?: "",
                    announcement = bean.announcement ?: "",
                    backgroundUrl = bean.background_url ?: "",
                    medalUrl = bean.medal_url ?: "",
                    sponsorUrl = bean.sponsor_url ?: "",
                    nationFlags = bean.nation_flags ?: "",
                    conversationId = bean.conversation_id ?: "",
                    femalePercent = bean.female_percent ?: "",
                    avatars = bean.member_avatars ?: emptyList(),
                    activityList = bean.activity_list ?: emptyList(),
                )
            } ?: emptyList()

            // Creation is allowed only when create_status is exactly 1. For example, 0, 2 or
            // missing data all give false.
            val canCreate = data?.create_status == 1
            // A missing rank URL becomes an empty string, so ListLoaded always receives a non-null
            // value.
            val familyRankH5Url: String = data?.rank_h5_url ?: ""

            ListState.ListLoaded(
                myFamilyList,
                canCreate,
                familyRankH5Url
            )
        } else {
            ListState.ListError(response?.message ?: "")
        }
    }
}
