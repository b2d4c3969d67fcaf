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
        val response = familyApi.createApply(familyId).await();
        return if (response?.isSuccess == true) {
            ActionState.ActionSuccess()
        } else {
            ActionState.ActionError(response?.message ?: "")
        }
    }

    /**
     * Null optional text fields become "" and null lists become empty, so FamilyInfo2 always gets
     * non-null values.
     */
    override suspend fun getRecommendList(
        page: Int
    ): ItemsState {
        val response = familyApi.fetchSquareList(page).await();
        return if (response?.isSuccess == true) {
            val data = response.data
            // Null data or a null list gives an empty ItemsLoaded, not an error.
            val familyList = data?.list?.map { bean: FamilyInfoResp ->
                FamilyInfo2(
                    id = bean.id,
                    name = bean.name,
                    avatar_url = bean.avatar_url ?: "",
                    member_count = bean.member_count,
                    prestige = bean.prestige ?: "",
                    announcement = bean.announcement ?: "",
                    medal_url = bean.medal_url ?: "",
                    sponsor_url = bean.sponsor_url ?: "",
                    nation_flags = bean.nation_flags ?: "",
                    background_url = bean.background_url ?: "",
                    apply_status = bean.apply_status,
                    conversation_id = bean.conversation_id.toString(),
                    female_percent = bean.female_percent ?: "",
                    member_avatars = bean.member_avatars ?: emptyList(),
                    activity_list = bean.activity_list ?: emptyList(),
                )
            } ?: emptyList()
            ItemsState.ItemsLoaded(familyList)
        } else {
            ItemsState.ItemsError(response?.message ?: "")
        }
    }

    override suspend fun familyMine(): ListState {
        // Reads the same page response as the square, using only my_family, create_status and
        // rank_h5_url.
        val response = familyApi.fetchSquarePage().await();

        return if (response?.isSuccess == true) {
            val data = response.data
            // apply_status is not passed here, so FamilyInfo2's default value applies.
            val myFamilyList = data?.my_family?.map { bean: FamilyInfoResp ->
                FamilyInfo2(
                    id = bean.id,
                    name = bean.name,
                    avatar_url = bean.avatar_url ?: "",
                    member_count = bean.member_count,
                    prestige = bean.prestige ?: "",
                    announcement = bean.announcement ?: "",
                    background_url = bean.background_url ?: "",
                    medal_url = bean.medal_url ?: "",
                    sponsor_url = bean.sponsor_url ?: "",
                    nation_flags = bean.nation_flags ?: "",
                    conversation_id = bean.conversation_id ?: "",
                    female_percent = bean.female_percent ?: "",
                    member_avatars = bean.member_avatars ?: emptyList(),
                    activity_list = bean.activity_list ?: emptyList(),
                )
            } ?: emptyList()

            // Only an exact create_status of 1 allows creation. A null or any other value gives
            // false.
            val canCreate = data?.create_status == 1
            val familyRankH5Url: String = data?.rank_h5_url ?: ""

            ListState.ListLoaded(
                list = myFamilyList,
                canCreate = canCreate,
                familyRankH5Url = familyRankH5Url
            )
        } else {
            ListState.ListError(response?.message ?: "")
        }
    }
}
