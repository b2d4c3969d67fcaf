package relation

import com.cynovo.jalralio.data.relation.constant.RelationType

/**
 * Posted on the default EventBus when a follow or unfollow changes the relation with [memberId].
 */
data class RelationChangeEvent(val memberId: String, val relationType: RelationType)
