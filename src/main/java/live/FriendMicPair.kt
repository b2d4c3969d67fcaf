/*
 * Holds a seat relation between a member side and a target side: names, types, seat indexes and
 * effect resource ids. Two pairs are equal even when the names are swapped.
 */
package live

/**
 * 好友麦位关系
 */
class FriendMicPair {
    //成员方名称
    lateinit var memberName : String
    //目标方名称
    lateinit var targetName : String
    //成员方类型
    var memberType: Int = 0
    //目标方类型
    var targetType: Int = 0
    //成员方麦位
    var memberIndex: Int = 0
    //目标方麦位
    var targetIndex: Int = 0
    // resources of the relation line effect and of the seat effect
    var relationEffect: Int = 0
    var micEffect: Int = 0

    // 名称互换也视为相同
    override fun equals(other: Any?): Boolean {
        return if (other is FriendMicPair) {
            val pair = other as FriendMicPair
            val name1 = other?.memberName
            val name2 = other?.targetName
            // Names may match directly or swapped, but types and indexes are still compared
            // position by position, and the effect fields are ignored. For example, (A,B,type 1,2)
            // equals (B,A,1,2) but not (B,A,2,1).
            if (name2 == this.targetName && name1 == this.memberName || name1 == this.targetName && name2 == this.memberName) pair.memberType == (this.memberType) && pair.targetType == (this.targetType) && pair.memberIndex == (this.memberIndex) && pair.targetIndex == (this.targetIndex) else false
        } else false
    }

    override fun hashCode(): Int {
        // Adding the hashes makes the name order irrelevant, so swapped-name pairs that are equal
        // get the same hash. Reading an uninitialized lateinit name here throws
        // UninitializedPropertyAccessException.
        return memberName.hashCode() + targetName.hashCode() + memberType.hashCode() + targetType.hashCode() + memberIndex.hashCode() + targetIndex.hashCode()
    }
}
