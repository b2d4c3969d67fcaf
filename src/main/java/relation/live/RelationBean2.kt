/*
 * Immutable data class pairing a relation type, an Int sayHello value and a nullable friend type.
 */
package relation.live

import com.cynovo.jalralio.data.relation.constant.FriendType
import com.cynovo.jalralio.data.relation.constant.RelationType

data class RelationBean2(
    val relationType: RelationType,
    val sayHello: Int,
    val friendType: FriendType?
) {
    /**
     * Prints its name as RelationBean, not RelationBean2.
     */
    override fun toString(): String {
        return "RelationBean(relationType=$relationType, sayHello=$sayHello, friendType=$friendType)"
    }
}
