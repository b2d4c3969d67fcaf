/*
 * Contract for fetching member relations for string pairs and mapping each nullable relation to a
 * nullable left-line id.
 */
package relation.line

import common.Pair2
import member.relation.MemberRelation

interface RelationshipRepository {

    suspend fun fetchMemberRelations(targets: List<Pair2<String, String>>): List<MemberRelation>

    fun getRelationLeftLineIds(memberRelations: List<MemberRelation?>): List<Int?>
}
