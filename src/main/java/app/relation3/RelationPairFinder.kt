/*
 * Walks a member list pairwise and, for each adjacent pair, looks up the first relation whose two
 * ids match the pair in either order.
 */
package app.relation3

import app.live.model2.LiveMember
import member.relation.MemberRelation
import text.StringUtils

/**
 * 关系对查找工具类，用于查找相邻成员之间符合条件的关系
 */
object RelationPairFinder {
    /**
     * 根据成员列表查找每对相邻成员之间的关系
     * 
     * @param onlineMembers 成员列表
     * @param allRelations 所有可能的关系
     * @return 每对相邻成员对应的关系，未找到时对应位置为 null
     */
    fun findMatchingRelations(
        onlineMembers: List<LiveMember?>,
        allRelations: List<MemberRelation>
    ): List<MemberRelation?> {
        // Zero or one member has no adjacent pair; otherwise the result has exactly size - 1
        // entries, so 4 members give 3 slots.
        if (onlineMembers.size <= 1) return emptyList()
        
        val matchingRelations = mutableListOf<MemberRelation?>()
        
        // 遍历每两个相邻的成员，查找它们之间的关系
        for (i in 0 until onlineMembers.size - 1) {
            val currentMember = onlineMembers[i]
            val nextMember = onlineMembers[i + 1]
            
            // 查找这两个成员之间的关系
            val relation = allRelations.find { relation ->
                isMatchingPair(relation, currentMember?.member?.userId ?: "", nextMember?.member?.userId ?: "")
            }
            
            matchingRelations.add(relation)
        }
        
        return matchingRelations
    }
    
    /**
     * 判断一个关系是否匹配给定的成员对（顺序不限），任一 id 为空时不匹配
     */
    fun isMatchingPair(relation: MemberRelation, id1: String, id2: String): Boolean {
        if (StringUtils.isEmpty(id1) || StringUtils.isEmpty(id2)) return false
        
        // Order is ignored: ids (a, b) match both id1=a, id2=b and id1=b, id2=a.
        return (relation.ids.first == id1 && relation.ids.second == id2) ||
               (relation.ids.second == id1 && relation.ids.first == id2)
    }
}
