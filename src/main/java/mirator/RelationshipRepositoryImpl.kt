/*
 * Implements the relationship lookup on top of a server data source and a local data source.
 * fetchRelationLines returns an empty list whatever ids it receives.
 */
package mirator

import com.obrovan.core.liveroom.repo.bean.RelationshipStatusBean
import datasource.RelationshipDataSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import member.relation.MemberRelation

class RelationshipRepositoryImpl(
    private val serverDataSource: RelationshipServerDataSource,
    private val dataSource: RelationshipDataSource,
) : RelationshipRepository {
    private val tag = RelationshipRepositoryImpl::class.java.simpleName
    /**
     * Replay 1 with DROP_OLDEST means a new collector gets only the latest status. An emit never
     * suspends; it replaces the buffered value.
     */
    private val updateFlow = MutableSharedFlow<RelationshipStatusBean>(
        replay = 1, // 状态保留1次
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun fetchRelationLines(residentRoomIds: List<Pair<String, String>>): List<MemberRelation> {
        return listOf()
    }

}
