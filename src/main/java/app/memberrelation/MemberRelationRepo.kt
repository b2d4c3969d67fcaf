package app.memberrelation

import com.cynovo.jalralio.feature.member.relation.constant.RelationFollowType
import com.cynovo.jalralio.feature.member.relation.repo.bean.RelationBean
import result.ListResult

/**
 * The signed-in member's follow, fans and friend lists and their counts.
 */
interface MemberRelationRepo {

    /** The relation counts (relation/v1/count); null when the request fails. */
    suspend fun fetchRelation(): RelationBean?

    /** One page of the list of [type]. */
    suspend fun fetchFollowList(page: Int, type: RelationFollowType): ListResult
}
