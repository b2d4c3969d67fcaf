/*
 * Wraps a single RelationType value in an immutable data class.
 */
package relation.live

import com.cynovo.jalralio.data.relation.constant.RelationType

data class FollowBean(
    val relationType: RelationType,
)
