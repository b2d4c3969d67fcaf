/*
 * Implements MemberRelationRepo over MemberCpApi. fetchRelation returns the relation counts, or
 * null when the call fails. fetchFollowList turns one page of a follow list into UiKitRecomBean
 * rows wrapping FollowUiBean, filling missing text with empty strings.
 */
package memberrelation

import app.memberrelation.MemberCpApi
import app.memberrelation.MemberRelationRepo
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.cynovo.jalralio.feature.member.relation.constant.RelationFollowType
import com.cynovo.jalralio.feature.member.relation.repo.bean.RelationBean
import follow.FollowIcon
import follow.FollowUiBean
import result.ListResult
import ui.recom.UiKitRecomBean

/**
 * Reads the relation lists and counts from MemberCpApi.
 */
class MemberCpRepositoryImpl(private val api: MemberCpApi) : MemberRelationRepo {

    override suspend fun fetchRelation(): RelationBean? {
        // A null response from await and a response that is not successful both produce null.
        val response = api.getRelationCount().await()
        return if (response?.isSuccess == true) response.data else null
    }

    override suspend fun fetchFollowList(page: Int, type: RelationFollowType): ListResult {
        val response = api.getFollowList(type.value, page).await()
        // A failed or absent response becomes an Error result, with an empty message when none is
        // given.
        if (response?.isSuccess != true) {
            return ListResult.Error(response?.message ?: "")
        }
        // A missing list gives Success with no rows, not Error. An unknown relation_type maps to
        // RelationType.NONE, and faceAuth is true only for face_auth 1, so 0 or null gives false.
        val list = response.data?.list.orEmpty().map { item ->
            UiKitRecomBean(
                item.recommend_key ?: "",
                FollowUiBean(
                    memberId = item.id ?: "",
                    nickname = item.nickname ?: "",
                    avatarUrl = item.avatar_url ?: "",
                    preview = item.intro ?: "",
                    relation = RelationType.fromValue(item.relation_type ?: "") ?: RelationType.NONE,
                    age = item.age,
                    sex = item.sex,
                    liveStatus = item.liveStatus,
                    icons = item.icons.orEmpty().map { FollowIcon(it.width ?: 0, it.height ?: 0, it.icon_url ?: "") },
                    source = type.value,
                    faceAuth = item.face_auth == 1,
                )
            )
        }
        return ListResult.Success(list)
    }
}
