/*
 * Declares a suspending lookup that turns pairs of string ids into member relations.
 */
package mirator

import member.relation.MemberRelation

interface RelationshipRepository {

    suspend fun fetchRelationLines(residentRoomIds: List<Pair<String, String>>): List<MemberRelation>

}
